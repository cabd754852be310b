// Stand-in for the WeChat SDK's API object: WeChat is not installed here; keeps the app id and the last request sent.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public class WXApi implements IWXAPI {
    public String appId;
    public BaseReq lastRequest;

    WXApi(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    /** The WeChat API level installed: 0, no WeChat on this device. */
    @Override
    public int getWXAppSupportAPI() {
        return 0;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // The request is only stored for later inspection. Unlike the WeChat SDK, no WeChat screen
        // is opened and nothing is sent.
        this.lastRequest = req;
        return true;
    }

    /** Hands the response WeChat put in the intent's extras to the handler. */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
        handler.onResp(resp);
        return true;
    }
}
