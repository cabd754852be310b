/*
 * Decodes the image file at path off the UI thread and, when a bitmap comes back, makes it the
 * fragment's effect image and shows it. It then moves hdState from 1 to 3, or from any other value
 * to 2. A null result or a decode exception is printed and leaves the fragment untouched.
 */
package com.melviza.weathercamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

final class DecodeBitmapTask extends AsyncTask {

	final CameraFragment fragment;
	
    private String path;

    @Override
	protected final Object doInBackground(Object[] params) {
		return decodeBitmap();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bm = (Bitmap)result;
		if(bm != null) {
			fragment.mEffectBitmap = bm;
			fragment.mPhotoImage.setImageBitmap(fragment.mEffectBitmap);
			if(fragment.hdState == 1) {
				fragment.hdState = 3;
			} else {
				fragment.hdState = 2;
			}
		}
	}

	public DecodeBitmapTask(CameraFragment fragment, String path) {
		super();
		this.fragment = fragment;
		this.path = path;
	}

	private Bitmap decodeBitmap() {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(path);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
