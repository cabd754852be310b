// Stand-in for the WeChat SDK's WXAPIFactory under its ProGuard name `n`.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {
    public static e a(Context context, String appId) {
        return new WXApi(appId);
    }
}
