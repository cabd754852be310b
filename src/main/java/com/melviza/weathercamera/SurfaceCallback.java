package com.melviza.weathercamera;

import android.view.SurfaceHolder;

import java.io.IOException;

final class SurfaceCallback implements SurfaceHolder.Callback {
 final CameraFragment owner;

 SurfaceCallback(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
  owner.releaseCamera();
 }

 @Override
 public final void surfaceCreated(SurfaceHolder surfaceholder) {
  try {
   if (owner.camera != null) {
    owner.surfaceHolder.addCallback(owner.surfaceCallback);
    owner.camera.setPreviewDisplay(owner.surfaceHolder);
   }
  } catch (IOException ioexception) {
   ioexception.printStackTrace();
  }
 }

 @Override
 public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  try {
   owner.previewWidth = width;
   owner.previewHeight = height;
   if (owner.camera != null) {
    owner.cameraParams = owner.camera.getParameters();
    if (owner.cameraParams != null) {
	     owner.configureOptimalPictureSize(width, height);
		 // 设置相机的参数
		 owner.configurePreview();
		 // 设置相机预览尺寸
		 CameraFragment.configureOptimalPreviewSize();
		 // 启动预览
	    owner.camera.startPreview();
	     // 隐藏提示覆盖层
	     owner.messageHandler.sendEmptyMessage(9);
	   }
	  }
	  } catch (Exception exception) {
	   exception.printStackTrace();
	  }
 }
}
