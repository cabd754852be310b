package com.melviza.weathercamera.base;

import android.view.View;

/**
 * A click focuses the camera (or opens the options menu in photo mode), just as
 * ShutterClickListener does.
 */
final class PanelClickListener implements View.OnClickListener {

	final WeatherCardRenderer renderer;

	PanelClickListener(WeatherCardRenderer weatherCardRenderer) {
		renderer = weatherCardRenderer;
	}

	@Override
	public final void onClick(View v) {
		renderer.fragment.focusAndTakePicture();
	}
}
