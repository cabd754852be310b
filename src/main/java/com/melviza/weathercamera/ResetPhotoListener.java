package com.melviza.weathercamera;

import android.view.View;

final class ResetPhotoListener implements View.OnClickListener {
 final CameraFragment owner;

 ResetPhotoListener(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void onClick(View view) {
  owner.menuController.dismiss();
  if (owner.photoState > 1) {
   owner.previewImage.setImageBitmap(owner.originalBitmap);
   owner.currentBitmap.recycle();
   owner.currentBitmap = null;
   owner.photoState = 0;
   if (owner.currentBitmap != null) {
	    owner.currentBitmap.recycle();
	    owner.currentBitmap = null;
	   }
  }else{
   owner.replaceCameraController();
  }
 }
}
