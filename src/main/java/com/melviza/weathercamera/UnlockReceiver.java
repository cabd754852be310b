/*
 * Reacts to any broadcast when the fragment has an unlockedIndexes collection and wxSending is
 * true. In that case it sets AppState.flashOn, stores the fasionunlock preference, adds index 2,
 * requests a refresh and dismisses the dialog if it is showing. In every other case it does
 * nothing.
 */
package com.melviza.weathercamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.PrefsUtil;

/**
 * Applies unlock state 2 only while a WeChat send is pending (wxSending).
 */
final class UnlockReceiver extends BroadcastReceiver {

    final CameraFragment fragment;

	UnlockReceiver(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public final void onReceive(Context context, Intent intent) {
		if(this.fragment.unlockedIndexes != null) {
			if (this.fragment.wxSending) {
                // A failure at any step is printed and skips the later steps, while earlier
                // changes such as flashOn remain.
                try {
					AppState.flashOn = true;
					PrefsUtil.putBoolean("fasionunlock", true);
                    this.fragment.unlockedIndexes.add(2);
                    this.fragment.requestRefresh();
                    if(this.fragment.mDialog != null && this.fragment.mDialog.isShowing()) {
                    	this.fragment.mDialog.dismiss();
                    }
                } catch(Exception e) {
					e.printStackTrace();
				}
			}
        }
	}

}
