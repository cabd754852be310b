/*
 * Wraps a CameraFragment so that one thread can run its save step and its share step back to back.
 */
package com.melviza.weathercamera;

/**
 * Runs on a worker thread for the CN share button: saves the composed photo, then sends it to the
 * WeChat timeline. shareToWeChatTimeline needs the mShareBitmap and mSharePhotoPath that
 * savePhoto writes, so the order matters.
 */
final class WeChatShareRunnable implements Runnable {
	/**
	 * The fragment whose photo state both calls read and write.
	 */
	final CameraFragment owner;

	WeChatShareRunnable(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void run() {
		owner.savePhoto();
		owner.shareToWeChatTimeline();
	}
}
