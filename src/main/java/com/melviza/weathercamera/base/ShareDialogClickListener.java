/*
 * Routes a view click to WeatherCardRenderer.showShareDialog. It keeps the renderer from
 * construction on, so the renderer stays reachable for as long as the listener is set on a view.
 */
package com.melviza.weathercamera.base;

import android.view.View;

/**
 * Any click on the attached view opens the renderer's share dialog.
 */
final class ShareDialogClickListener implements View.OnClickListener {

	final WeatherCardRenderer renderer;

	ShareDialogClickListener(WeatherCardRenderer weatherCardRenderer) {
		renderer = weatherCardRenderer;
	}

	@Override
	public final void onClick(View v) {
		renderer.showShareDialog();
	}
}
