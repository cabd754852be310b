// Stand-in for the WeChat SDK's BaseResp (0 = OK).
package com.tencent.mm.sdk.openapi;

public class BaseResp {
    public int errCode;
}
