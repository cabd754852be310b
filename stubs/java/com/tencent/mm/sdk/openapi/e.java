// Stand-in for the WeChat SDK's IWXAPI under its ProGuard name `e` (register, supported API level, send).
package com.tencent.mm.sdk.openapi;

public interface e {
    boolean a(String appId);

    int a();

    boolean a(BaseReq req);
}
