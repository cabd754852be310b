// Stand-in for the QQ Open SDK's Tencent (ProGuard name `d`): QQ is not installed here; keeps the last share asked for
// and its listener. Like the SDK's createInstance, one instance per app id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class d {
    public final String appId;
    public Bundle lastQQShare;
    public Bundle lastQzoneShare;
    public b_2 lastListener;
    private static d instance;

    private d(String appId) {
        this.appId = appId;
    }

    public static d a(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new d(appId);
        }
        return instance;
    }

    /** shareToQQ */
    public void a(Activity activity, Bundle params, b_2 listener) {
        this.lastQQShare = params;
        this.lastListener = listener;
    }

    /** shareToQzone */
    public void b(Activity activity, Bundle params, b_2 listener) {
        this.lastQzoneShare = params;
        this.lastListener = listener;
    }
}
