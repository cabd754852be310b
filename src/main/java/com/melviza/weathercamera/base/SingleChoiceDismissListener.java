/*
 * Click listener for the renderer's single-choice dialog. It closes the dialog held in
 * singleChoiceDialog instead of the DialogInterface passed in, so that field must be set whenever
 * the listener can fire.
 */
package com.melviza.weathercamera.base;

import android.content.DialogInterface;

final class SingleChoiceDismissListener implements DialogInterface.OnClickListener {

	final WeatherCardRenderer renderer;

	SingleChoiceDismissListener(WeatherCardRenderer weatherCardRenderer) {
		renderer = weatherCardRenderer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closes singleChoiceDialog, whatever dialog or button triggered this call.
		renderer.singleChoiceDialog.dismiss();
	}
}
