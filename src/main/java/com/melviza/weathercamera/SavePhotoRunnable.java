package com.melviza.weathercamera;

import android.text.TextUtils;

final class SavePhotoRunnable implements Runnable
{
	final CameraFragment fragment;

	SavePhotoRunnable(CameraFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		// Saves only when a file name is set. The toast is posted to the UI thread either way.
		if (!TextUtils.isEmpty(this.fragment.mFileName))
			this.fragment.savePhoto();
		this.fragment.getActivity().runOnUiThread(new SavedToastRunnable(this));
	}
}
