/*
 * Ties the preview surface to the fragment's camera: the camera is released when the surface is
 * destroyed and given the holder when it is created. Each size change configures and starts the
 * preview, then sends message 9 to remove the logo overlay and enable clicks.
 */
package com.melviza.weathercamera;

import android.view.SurfaceHolder;

import java.io.IOException;

final class SurfaceCallback implements SurfaceHolder.Callback {
 final CameraFragment owner;

 SurfaceCallback(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void surfaceDestroyed(SurfaceHolder holder) {
  owner.releaseCamera();
 }

 @Override
 public final void surfaceCreated(SurfaceHolder holder) {
  try {
   // With no open camera nothing is attached, and surfaceChanged skips setup too.
   if (owner.mCamera != null) {
    owner.mSurfaceHolder.addCallback(owner.surfaceHolderCallBack);
    owner.mCamera.setPreviewDisplay(owner.mSurfaceHolder);
   }
  } catch (IOException e) {
   e.printStackTrace();
  }
 }

 @Override
 public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  // The surface size is stored even without a camera. A failure while sizing or starting the
  // preview is printed and swallowed, so message 9 is not sent and the overlay stays.
  try {
   owner.surfaceWidth = width;
   owner.surfaceHeight = height;
   if (owner.mCamera != null) {
    owner.mCameraParameters = owner.mCamera.getParameters();
    if (owner.mCameraParameters != null) {
	     CameraFragment.applyCameraSize(owner, width, height);
		 // 设置相机的参数
		 owner.enablePreviewCallback();
		 // 设置相机预览尺寸
		 CameraFragment.skipFrame();
		 // 启动预览
	    owner.mCamera.startPreview();
	     // 隐藏提示覆盖层
	     owner.handler.sendEmptyMessage(9);
	   }
	  }
	  } catch (Exception exception) {
	   exception.printStackTrace();
	  }
 }
}
