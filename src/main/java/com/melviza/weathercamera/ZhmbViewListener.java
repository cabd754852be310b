package com.melviza.weathercamera;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Same action as ZhmbButtonListener for another view: it records the "zhmb" event, then calls
 * selectModel(0).
 */
final class ZhmbViewListener implements View.OnClickListener {
	final CameraFragment owner;

	ZhmbViewListener(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(owner.getActivity(), "zhmb");
		owner.modelSelector.selectModel(0);
	}
}
