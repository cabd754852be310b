package com.melviza.weathercamera.base;

import android.content.DialogInterface;

final class DismissYListener implements DialogInterface.OnClickListener {

	final WeatherCardRenderer renderer;

	DismissYListener(WeatherCardRenderer weatherCardRenderer) {
		renderer = weatherCardRenderer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closes descriptionDialog, whatever button triggered this call.
		renderer.descriptionDialog.dismiss();
	}
}
