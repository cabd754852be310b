package com.melviza.weathercamera;

import android.text.TextUtils;

final class SavePhotoRunnable implements Runnable
{
	final CameraFragment fragment;

	SavePhotoRunnable(CameraFragment paramCameraFragment)
	{
		this.fragment = paramCameraFragment;
	}

	@Override
	public final void run()
	{
		// Saves only when a pending path is set. The toast is posted to the UI thread either way.
		if (!TextUtils.isEmpty(this.fragment.pendingPath))
			this.fragment.savePending();
		this.fragment.getActivity().runOnUiThread(new SavedToastRunnable(this));
	}
}
