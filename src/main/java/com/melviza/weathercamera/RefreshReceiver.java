/*
 * Broadcast receiver that, for any intent it receives, sends empty message 11 to the fragment's
 * handler and leaves the work to that handler.
 */
package com.melviza.weathercamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
	
	final CameraFragment fragment;
	
	RefreshReceiver(CameraFragment fragment) {
		this.fragment = fragment;
	}

    @Override
	public final void onReceive(Context context, Intent intent) {
        fragment.handler.sendEmptyMessage(11);
	}

}
