/*
 * Converts one NV21 preview frame to JPEG on a background thread, then acts on it according to
 * AppState.modelIndex. In mode 3 it stores the frame's dominant colour in AppState.backgroundColor
 * and schedules handler message 7 after 500 ms. In mode 4 it decodes an RGB_565 bitmap, rotates it
 * by the camera orientation and runs CameraFragment.detectFaces. Other modes stop after the JPEG
 * step. The preview size, YuvImage, stream, JPEG bytes and bitmap are all kept in shared fragment
 * fields, so each frame overwrites the previous frame's values.
 */
package com.melviza.weathercamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.DominantColorExtractor;
import com.melviza.weathercamera.util.WeatherUtils;

import java.io.ByteArrayOutputStream;

final class PreviewFrameConvertRunnable implements Runnable {
	
    final PreviewFrameCallback previewCallback;
    private final byte[] frameData;
	PreviewFrameConvertRunnable(PreviewFrameCallback callback, byte[] data) {
        this.previewCallback = callback;
        frameData = data;
	}

	@Override
	public final void run() {
    	// The size comes from the camera parameters read now; an NV21 frame of w by h holds
    	// w*h*1.5 bytes, e.g. 640x480 gives 460,800.
    	previewCallback.fragment.previewFrameSize = previewCallback.fragment.mCamera.getParameters().getPreviewSize();
    	int w = previewCallback.fragment.previewFrameSize.width;
    	int h = previewCallback.fragment.previewFrameSize.height;
    	previewCallback.fragment.yuvImage = new YuvImage(frameData, ImageFormat.NV21, w, h, null);
        // The stream starts at the raw frame length and grows if the JPEG needs more.
        previewCallback.fragment.byteStream = new ByteArrayOutputStream(frameData.length);
        previewCallback.fragment.yuvImage.compressToJpeg(new Rect(0, 0, w, h), 60, previewCallback.fragment.byteStream);
        previewCallback.fragment.yuvData = previewCallback.fragment.byteStream.toByteArray();
        switch(AppState.modelIndex) {
        case 3 : 
        	previewCallback.fragment.faceBitmap = BitmapFactory.decodeByteArray(previewCallback.fragment.yuvData, 0, previewCallback.fragment.yuvData.length);
            // The extractor is created on first use and reused for later frames.
            if(previewCallback.fragment.colorExtractor == null) {
            	previewCallback.fragment.colorExtractor = new DominantColorExtractor();
            }
            AppState.backgroundColor = previewCallback.fragment.colorExtractor.getDominantColor(previewCallback.fragment.faceBitmap);
            
           	previewCallback.fragment.handler.sendEmptyMessageDelayed(7, 500);
        	break;
        case 4 :
        	// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving the decoded
        	// frame's memory.
        	previewCallback.fragment.decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        	previewCallback.fragment.faceBitmap = BitmapFactory.decodeByteArray(previewCallback.fragment.yuvData, 0, previewCallback.fragment.yuvData.length, previewCallback.fragment.decodeOptions);
            previewCallback.fragment.previewMatrix.reset();
            // The matrix is reset first so rotations from earlier frames do not accumulate.
            previewCallback.fragment.previewMatrix.postRotate(WeatherUtils.getCameraRotation(previewCallback.fragment.cameraOrientation));
            if(previewCallback.fragment.faceBitmap != null) {
            	// Builds the rotated copy; with a 90-degree rotation a 640x480 frame becomes
            	// 480x640.
            	previewCallback.fragment.faceBitmap = Bitmap.createBitmap(previewCallback.fragment.faceBitmap, 0, 0, previewCallback.fragment.faceBitmap.getWidth(), previewCallback.fragment.faceBitmap.getHeight(), previewCallback.fragment.previewMatrix, false);
            }
            // detectFaces runs only when a bitmap exists; its exceptions are printed and dropped.
            if(previewCallback.fragment.faceBitmap != null) {
            try {
				CameraFragment.detectFaces(previewCallback.fragment);
            } catch(Exception e) {
            	e.printStackTrace();
            }
            }
        	break;
        }
	}
}
