// Stand-in for the WeChat SDK's SendMessageToWX.Req under its ProGuard name `j`.
package com.tencent.mm.sdk.openapi;

public class j extends BaseReq {
    /** transaction */
    public String a;
    /** message */
    public WXMediaMessage b;
    /** scene: 0 chat session, 1 timeline */
    public int c_48;
}
