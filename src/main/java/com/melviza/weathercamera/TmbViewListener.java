/*
 * Same effect as TmbButtonListener, but it selects model 5 before recording the "tmb" event.
 */
package com.melviza.weathercamera;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class TmbViewListener implements View.OnClickListener {
 final CameraFragment owner;

 TmbViewListener(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void onClick(View view) {
  owner.modelSelector.selectModel(5);
  MobclickAgent.onEvent(owner.getActivity(), "tmb");
 }
}
