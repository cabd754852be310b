package com.melviza.weathercamera;

import com.melviza.weathercamera.base.AppState;

final class HeightSyncTask implements Runnable {
 final CameraFragment owner;

 HeightSyncTask(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void run() {
  AppState.bottomBarHeight = owner.bottomBar.getHeight();
  if (owner.bottomSpacer != null) {
	  owner.bottomSpacer.getLayoutParams().height = AppState.bottomBarHeight;
  }
 }
}
