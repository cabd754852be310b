/*
 * Menu action that undoes an effect: when hdState is above 1 it restores mPhotoBitmap and resets
 * hdState to 0, and otherwise it toggles HD.
 */
package com.melviza.weathercamera;

import android.view.View;

final class ResetPhotoListener implements View.OnClickListener {
 final CameraFragment owner;

 ResetPhotoListener(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void onClick(View view) {
  owner.menu.dismiss();
  if (owner.hdState > 1) {
   owner.mPhotoImage.setImageBitmap(owner.mPhotoBitmap);
   // mEffectBitmap must be non-null whenever hdState exceeds 1, or this call throws.
   owner.mEffectBitmap.recycle();
   owner.mEffectBitmap = null;
   owner.hdState = 0;
   if (owner.mEffectBitmap != null) {
	    owner.mEffectBitmap.recycle();
	    owner.mEffectBitmap = null;
	   }
  }else{
   CameraFragment.toggleHd(owner);
  }
 }
}
