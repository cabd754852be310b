/*
 * Stores the chosen item of a list dialog in renderer.helloText by taking words[which], so the
 * dialog's items must follow the order of that array.
 */
package com.melviza.weathercamera.base;

import android.content.DialogInterface;

final class ChoiceDialogListener implements DialogInterface.OnClickListener {

	private final String[] words;
	final WeatherCardRenderer renderer;

	ChoiceDialogListener(WeatherCardRenderer renderer, String[] words) {
		this.renderer = renderer;
		this.words = words;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		renderer.helloText = this.words[which];
	}
}
