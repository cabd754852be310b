/*
 * Runnable that hides the cover view shown when a capture starts.
 */
package com.melviza.weathercamera;

import android.view.View;

final class HideProgressTask implements Runnable {
 final CameraFragment owner;

 HideProgressTask(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void run() {
  owner.setCoverVisibility(View.GONE);
 }
}
