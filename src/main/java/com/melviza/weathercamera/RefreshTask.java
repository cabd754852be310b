/*
 * Opens the camera, then calls postLayoutAdjust, always in that order.
 */
package com.melviza.weathercamera;

final class RefreshTask implements Runnable {
 final CameraFragment owner;

 RefreshTask(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void run() {
  owner.openCamera();
  owner.postLayoutAdjust();
 }
}
