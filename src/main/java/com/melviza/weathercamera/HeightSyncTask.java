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
  if (owner.linearLayoutModelBottom1 != null) {
	  owner.linearLayoutModelBottom1.getLayoutParams().height = AppState.bottomBarHeight;
	  owner.linearLayoutModelBottom1.requestLayout();
  }
 }
}
