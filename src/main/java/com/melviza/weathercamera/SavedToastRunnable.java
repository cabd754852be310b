package com.melviza.weathercamera;

import android.widget.Toast;

import com.melviza.weathercamera.base.MyApplication;

final class SavedToastRunnable implements Runnable
{
	final SavePhotoRunnable savePhotoRunnable;

	SavedToastRunnable(SavePhotoRunnable savePhotoRunnable)
	{
		this.savePhotoRunnable = savePhotoRunnable;
	}

	@Override
	public final void run()
	{
		// The application context keeps the toast independent of the fragment's activity.
		Toast.makeText(MyApplication.getAppContext(), com.melviza.lndq.R.string.saved, Toast.LENGTH_LONG).show();
	}
}
