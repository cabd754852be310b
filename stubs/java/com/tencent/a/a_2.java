// Stand-in for the QQ Open SDK's OpenConfig (com.tencent.a.a, renamed a_2): per-app config flags kept in preferences.
package com.tencent.a;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    private final SharedPreferences prefs;

    private a_2(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static a_2 a(Context context, String appId) {
        return new a_2(context.getSharedPreferences("OpenConfig_" + appId, Context.MODE_PRIVATE));
    }

    public boolean c(String key) {
        return prefs.getBoolean(key, false);
    }
}
