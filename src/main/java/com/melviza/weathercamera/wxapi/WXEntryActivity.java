/*
 * Receives results from the IWXAPI SDK. onCreate creates the API and shows the layout, then hands
 * the launching intent to handleIntent, which calls back onReq or onResp on this activity.
 */
package com.melviza.weathercamera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.melviza.lndq.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        setContentView(R.layout.wxentry_layout);
        // This must come after createWXAPI, because api is null until then.
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests are ignored, and the activity stays open.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
        // Only error code 0 shows the toast and sends the "WXSDK_SEND_OK" broadcast, which other
        // components can receive.
        case 0:
            Toast.makeText(this, "转发成功", Toast.LENGTH_LONG).show();
        	sendBroadcast(new Intent("WXSDK_SEND_OK"));
            break;
        }
        // The activity closes after every response, whatever its code.
        finish();
    }
}
