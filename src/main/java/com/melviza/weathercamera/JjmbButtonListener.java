/*
 * Click handler that logs the analytics event "jjmb" and then selects model 1 through the
 * fragment's model selector.
 */
package com.melviza.weathercamera;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class JjmbButtonListener implements View.OnClickListener {
	final CameraFragment owner;

	JjmbButtonListener(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(owner.getActivity(), "jjmb");
		owner.modelSelector.selectModel(1);
	}
}
