package com.melviza.weathercamera;

import android.hardware.Camera;

/**
 * Shutter callback with an empty body, so nothing happens at the moment of capture.
 */
final class ShutterNoOpCallback implements Camera.ShutterCallback
{
	final CameraFragment fragment;

	ShutterNoOpCallback(CameraFragment paramCameraFragment)
	{
		this.fragment = paramCameraFragment;
	}

	@Override
	public final void onShutter()
	{
	}
}
