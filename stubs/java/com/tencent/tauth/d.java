// Stand-in for the QQ Open SDK's Tencent (ProGuard name `d`): QQ is not installed here; keeps the last share asked for.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class d {
    public final String appId;
    public Bundle lastQQShare;
    public Bundle lastQzoneShare;

    private d(String appId) {
        this.appId = appId;
    }

    public static d a(String appId, Context context) {
        return new d(appId);
    }

    /** shareToQQ */
    public void a(Activity activity, Bundle params, b_2 listener) {
        this.lastQQShare = params;
    }

    /** shareToQzone */
    public void b(Activity activity, Bundle params, b_2 listener) {
        this.lastQzoneShare = params;
    }
}
