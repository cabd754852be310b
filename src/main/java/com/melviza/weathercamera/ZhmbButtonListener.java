package com.melviza.weathercamera;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Click handler that logs the analytics event "zhmb" and then selects model 0 through the
 * fragment's model selector.
 */
final class ZhmbButtonListener implements View.OnClickListener {
	final CameraFragment owner;

	ZhmbButtonListener(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(owner.getActivity(), "zhmb");
		owner.modelSelector.selectModel(0);
	}
}
