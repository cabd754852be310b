// Stand-in for the QQ Open SDK's QQAuth/QQToken holder (ProGuard name `c`): the app id and the signed-in open id.
package com.tencent.tauth;

public class c {
    private final String appId;
    private String openId;

    public c(String appId) {
        this.appId = appId;
    }

    /** open id, null until signed in */
    public String b() {
        return openId;
    }

    /** app id */
    public String c() {
        return appId;
    }
}
