/*
 * Loads the captured photo first, then sends message 3 to the fragment's handler so the follow-up
 * step sees it.
 */
package com.melviza.weathercamera;

final class DelayedRefreshTask implements Runnable {
	final CameraFragment owner;

	DelayedRefreshTask(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}
	@Override
	public final void run() {
		owner.loadCapturedPhoto();
		owner.handler.sendEmptyMessage(3);
	}
}
