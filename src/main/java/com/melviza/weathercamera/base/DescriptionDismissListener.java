/*
 * Click listener for the renderer's description dialog. It closes the dialog held in the
 * renderer's descriptionDialog field rather than the DialogInterface it receives, so that field
 * must still point at the open dialog when a button fires.
 */
package com.melviza.weathercamera.base;

import android.content.DialogInterface;

final class DescriptionDismissListener implements DialogInterface.OnClickListener {

	final WeatherCardRenderer renderer;

	DescriptionDismissListener(WeatherCardRenderer weatherCardRenderer) {
		renderer = weatherCardRenderer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closes descriptionDialog, whatever button triggered this call.
		renderer.descriptionDialog.dismiss();
	}
}
