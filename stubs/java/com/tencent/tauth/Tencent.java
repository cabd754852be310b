// Stand-in for the QQ Open SDK's Tencent: QQ is not installed here; keeps the last share asked for
// and its listener. Like the SDK's createInstance, one instance per app id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    public final String appId;
    public Bundle lastQQShare;
    public Bundle lastQzoneShare;
    public IUiListener lastListener;
    private static Tencent instance;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    /**
     * Both share methods only record the call; the SDK also reports the share's result back
     * through the listener.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        this.lastQQShare = params;
        this.lastListener = listener;
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        this.lastQzoneShare = params;
        this.lastListener = listener;
    }
}
