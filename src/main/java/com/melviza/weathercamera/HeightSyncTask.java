/*
 * Copies the bottom pager's measured height into AppState.bottomBarHeight and sizes the optional
 * spacer to match; before layout getHeight returns 0.
 */
package com.melviza.weathercamera;

import com.melviza.weathercamera.base.AppState;

final class HeightSyncTask implements Runnable {
 final CameraFragment owner;

 HeightSyncTask(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void run() {
  AppState.bottomBarHeight = owner.mBottomViewPager.getHeight();
  if (owner.modelBottomSpacer != null) {
	  owner.modelBottomSpacer.getLayoutParams().height = AppState.bottomBarHeight;
	  // Changing the LayoutParams height in place does not relayout by itself, so requestLayout is
	  // needed.
	  owner.modelBottomSpacer.requestLayout();
  }
 }
}
