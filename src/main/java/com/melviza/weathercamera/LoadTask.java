package com.melviza.weathercamera;

final class LoadTask implements Runnable {
	final CameraFragment owner;

	LoadTask(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void run() {
		owner.cameraInfo = owner.cameraProvider.create();
		owner.createModeOptions();
	}
}
