package com.melviza.weathercamera;

import android.hardware.Camera;

final class PreviewFrameCallback implements Camera.PreviewCallback {
	
	final CameraFragment fragment;
	
	PreviewFrameCallback(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public final void onPreviewFrame(byte[] data, Camera camera) {
    	// Frames that arrive while mIsCapturePhoto is true are dropped; this callback only ever sets
    	// the flag.
    	if(!fragment.mIsCapturePhoto) {
    		fragment.mIsCapturePhoto = true;
        	new Thread(new PreviewFrameConvertRunnable(this, data)).start();
    	}
	}

}
