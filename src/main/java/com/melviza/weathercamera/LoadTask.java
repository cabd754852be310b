/*
 * Registers the WeChat API through the share helper, keeping the handle in wxApi, then opens the
 * Facebook session for the fragment.
 */
package com.melviza.weathercamera;

final class LoadTask implements Runnable {
	final CameraFragment owner;

	LoadTask(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void run() {
		owner.wxApi = owner.shareHelper.registerWeChat();
		CameraFragment.openFacebookSession(owner);
	}
}
