/*
 * Leaves photo mode, passing 1 as the second argument only when modelIndex is 4 and a front camera
 * exists, and 0 otherwise.
 */
package com.melviza.weathercamera;

import com.melviza.weathercamera.base.AppState;

final class CaptureModeTask implements Runnable {
	final CameraFragment owner;
	CaptureModeTask(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void run() {
		if (AppState.modelIndex == 4&&owner.mHasFrontCamera) {
			owner.setPhotoMode(false, 1);
		} else {
			owner.setPhotoMode(false, 0);
		}
	}
}
