package com.melviza.weathercamera.base;

import android.view.View;

/**
 * Any click on the attached view opens the renderer's share dialog.
 */
final class ActivityClickListener implements View.OnClickListener {

	final WeatherCardRenderer renderer;

	ActivityClickListener(WeatherCardRenderer weatherCardRenderer) {
		renderer = weatherCardRenderer;
	}

	@Override
	public final void onClick(View v) {
		renderer.showShareDialog();
	}
}
