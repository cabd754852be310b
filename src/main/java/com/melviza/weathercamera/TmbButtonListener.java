/*
 * Click handler that logs the analytics event "tmb" and then selects model 5 through the
 * fragment's model selector.
 */
package com.melviza.weathercamera;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class TmbButtonListener implements View.OnClickListener {
	final CameraFragment owner;

	TmbButtonListener(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(owner.getActivity(), "tmb");
		owner.modelSelector.selectModel(5);
	}
}
