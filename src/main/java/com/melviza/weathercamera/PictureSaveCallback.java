/*
 * The bytes are written, then CameraFragment.rotateCapturedFile runs while the output stream is
 * still open, and the thread sleeps 200 ms before the stream is closed. After that, and even if
 * any of those steps failed, the media scan thread starts. The UI steps then run in order on the
 * callback's thread: load the captured photo, enter photo mode, move the bottom pager to page 1
 * and post its update.
 */
package com.melviza.weathercamera;

import android.hardware.Camera;

import com.melviza.weathercamera.base.AppState;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the captured JPEG bytes to AppState.cameraDir/fileName, then starts a media scan and
 * refreshes the UI.
 */
final class PictureSaveCallback implements Camera.PictureCallback {
	
	final CameraFragment fragment;

    private DataOutputStream outputStream;
	
	PictureSaveCallback(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public final void onPictureTaken(byte[] data, Camera camera) {
        try {
        	// mCapturePath is set before the write, so rotateCapturedFile and the scan thread see
        	// the new path; it stays set even if opening the file fails.
        	fragment.mCapturePath = AppState.cameraDir + File.separator + fragment.mFileName;
			outputStream = new DataOutputStream(new FileOutputStream(new File(fragment.mCapturePath)));
            outputStream.write(data, 0, data.length);
            CameraFragment.rotateCapturedFile(fragment);
            Thread.sleep(200L);
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not writing succeeded.
            try {
                if(outputStream != null)
                    outputStream.close();
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
        // The insert runs on its own thread, so the UI calls below do not wait for it.
        Thread thread = new Thread(new MediaScanRunnable(this));
        thread.start();
        fragment.loadCapturedPhoto();
        fragment.enterPhotoMode();
        fragment.mBottomViewPager.setCurrentItem(1, true);
        fragment.postBottomPagerUpdate();
	}
	

}
