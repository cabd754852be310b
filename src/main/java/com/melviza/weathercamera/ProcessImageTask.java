package com.melviza.weathercamera;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

/**
 * Reads the GL view's output in the background, shows it, hides the GL view and sets hdState
 * from mode.
 */
final class ProcessImageTask extends AsyncTask {
	
	final CameraFragment fragment;
	
	private int mode = 4;

	@Override
	protected final Object doInBackground(Object[] params) {
		return fragment.gpuImageView.capture();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap)result;
		fragment.mPhotoImage.setImageBitmap(bitmap);
		fragment.gpuImageView.setVisibility(View.GONE);
		switch(mode) {
		// Only modes 4 and 5 change hdState; any other mode leaves it as it was.
		case 4 : fragment.hdState = 4; break;
		case 5 : fragment.hdState = 5; break;
		}
	}

	public ProcessImageTask(CameraFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

}
