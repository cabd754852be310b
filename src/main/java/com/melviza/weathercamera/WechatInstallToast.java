/*
 * Runnable that asks the user, in a long toast, to install WeChat, using the fragment's activity
 * as context.
 */
package com.melviza.weathercamera;

import android.widget.Toast;

import com.melviza.lndq.R;

final class WechatInstallToast implements Runnable {
	final CameraFragment owner;

	WechatInstallToast(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.getActivity(), R.string.install_wechat, Toast.LENGTH_LONG).show();
	}
}
