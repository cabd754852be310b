/*
 * Shutter callback whose onShutter does nothing; it only holds the fragment it was given.
 */
package com.melviza.weathercamera;

import android.hardware.Camera;

final class ShutterNoOpCallback implements Camera.ShutterCallback
{
	final CameraFragment fragment;

	ShutterNoOpCallback(CameraFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onShutter()
	{
	}
}
