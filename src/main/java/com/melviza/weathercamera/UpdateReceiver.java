/*
 * Broadcast receiver that posts message 1 to the owning HuoDongWebView's handler for any intent it
 * receives, whatever its action.
 */
package com.melviza.weathercamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UpdateReceiver extends BroadcastReceiver
{

	UpdateReceiver(HuoDongWebView huoDongWebView)
	{
		super();
		this.owner = huoDongWebView;
	}
	
	final HuoDongWebView owner;
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		owner.handler.sendEmptyMessage(1);
	}

}
