package com.melviza.weathercamera.base;

import android.view.View;

/**
 * Any click on the attached view only hides the fragment's panel.
 */
final class ShutterClickListener implements View.OnClickListener {

	final WeatherCardRenderer renderer;

	ShutterClickListener(WeatherCardRenderer weatherCardRenderer) {
		renderer = weatherCardRenderer;
	}

	@Override
	public final void onClick(View v) {
		renderer.fragment.hidePanel();
	}
}
