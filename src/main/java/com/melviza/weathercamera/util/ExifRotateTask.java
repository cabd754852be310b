/*
 * Writes an EXIF orientation tag for 90, 180 or 270 degrees, then saves the file;
 * WeatherUtils.rotateImageFile starts it on its own thread. Any other angle leaves the tag
 * untouched but still saves, and save errors are only logged.
 */
package com.melviza.weathercamera.util;

import android.media.ExifInterface;

import java.io.IOException;

final class ExifRotateTask implements Runnable {

	private final int orientation;
	private final ExifInterface exif;

	ExifRotateTask(int orientation, ExifInterface exif) {
		this.orientation = orientation;
		this.exif = exif;
	}

	@Override
	public final void run() {
		switch (this.orientation) {
		case 90:
			this.exif.setAttribute("Orientation", "" + ExifInterface.ORIENTATION_ROTATE_90);
			break;
		case 180:
			this.exif.setAttribute("Orientation", "" + ExifInterface.ORIENTATION_ROTATE_180);
			break;
		case 270:
			this.exif.setAttribute("Orientation", "" + ExifInterface.ORIENTATION_ROTATE_270);
			break;
		}
		try {
			exif.saveAttributes();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
