/*
 * Handler for HuoDongWebView that, on message 1, sends a GET to the owner's callback and then
 * finishes the activity; other messages are ignored.
 */
package com.melviza.weathercamera;

import android.os.Handler;
import android.os.Message;

import com.melviza.weathercamera.util.HttpUtil;

final class FinishHandler extends Handler
{

	FinishHandler(HuoDongWebView huoDongWebView)
	{
		super();
		this.owner = huoDongWebView;
	}
	
	final HuoDongWebView owner;
	
	@Override
	public final void dispatchMessage(Message msg)
	{
		switch(msg.what){
			case 1:
				// If the request throws, the exception is printed and finish is skipped.
				try{
					HttpUtil.httpGet(owner.callback);
					owner.finish();
				}catch(Exception ex){
					ex.printStackTrace();
				}
				break;
		}
	}

}
