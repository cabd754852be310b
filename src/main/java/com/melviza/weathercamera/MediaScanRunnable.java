/*
 * Runs ImageUtil.insertImage with the fragment's current mFileName and mCapturePath, reached
 * through the PictureSaveCallback; any exception is printed and dropped.
 */
package com.melviza.weathercamera;

import com.melviza.weathercamera.util.ImageUtil;

final class MediaScanRunnable implements Runnable {

    final PictureSaveCallback photoSaver;
	
	MediaScanRunnable(PictureSaveCallback callback) {
        this.photoSaver = callback;
	}
	
	@Override
	public final void run() {
		try {
            ImageUtil.insertImage(this.photoSaver.fragment.mFileName, this.photoSaver.fragment.mCapturePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
