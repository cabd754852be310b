/*
 * Autofocus callback that, after a failed focus attempt, schedules message 14 on the fragment's
 * handler 500 ms later; a successful focus does nothing.
 */
package com.melviza.weathercamera;

import android.hardware.Camera;

final class AutoFocusRetryCallback implements Camera.AutoFocusCallback
{
	final CameraFragment fragment;

	AutoFocusRetryCallback(CameraFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onAutoFocus(boolean success, Camera camera)
	{
		// focus failed: ask the fragment to retry shortly
		if (!success)
			this.fragment.handler.sendEmptyMessageDelayed(14, 500L);
	}
}
