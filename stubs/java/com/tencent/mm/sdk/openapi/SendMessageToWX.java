// Stand-in for the WeChat SDK's SendMessageToWX: its Req, the request to share a message.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        /** WXSceneSession (chat session) or WXSceneTimeline */
        public int scene;
    }
}
