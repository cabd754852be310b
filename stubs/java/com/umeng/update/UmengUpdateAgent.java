// Stand-in for Umeng's UmengUpdateAgent: no update service here, so the check is a no-op.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void update(Context context) {
    }
}
