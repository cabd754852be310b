package com.melviza.weathercamera.base;

import android.view.View;

/**
 * Any click on the attached view focuses the camera (or opens the options menu in photo mode).
 */
final class ShutterClickListener implements View.OnClickListener {

	final WeatherCardRenderer renderer;

	ShutterClickListener(WeatherCardRenderer weatherCardRenderer) {
		renderer = weatherCardRenderer;
	}

	@Override
	public final void onClick(View v) {
		renderer.fragment.focusAndTakePicture();
	}
}
