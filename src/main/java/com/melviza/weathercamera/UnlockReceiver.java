package com.melviza.weathercamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.PrefsUtil;

/**
 * Applies unlock state 2 only when the fragment has an unlock helper and unlockReady is set.
 */
final class UnlockReceiver extends BroadcastReceiver {

    final CameraFragment fragment;

	UnlockReceiver(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public final void onReceive(Context context, Intent intent) {
		if(this.fragment.unlockHelper != null) {
			if (this.fragment.unlockReady) {
                try {
					AppState.flashOn = true;
					// The "fasionunlock" preference is set together with AppState.flashOn; an
					// exception is logged and the remaining steps are skipped.
					PrefsUtil.putBoolean("fasionunlock", true);
                    this.fragment.unlockHelper.updateUnlockState(2);
                    this.fragment.applyUnlockState(2);
                    if(this.fragment.unlockDialog != null && this.fragment.unlockDialog.isShowing()) {
                    	this.fragment.unlockDialog.dismiss();
                    }
                } catch(Exception e) {
					e.printStackTrace();
				}
			}
        }
	}

}
