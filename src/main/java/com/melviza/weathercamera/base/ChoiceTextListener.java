/*
 * On a dialog click, copies renderer.helloText into the given TextView, so the view shows whatever
 * was last stored there, for example by ChoiceDialogListener.
 */
package com.melviza.weathercamera.base;

import android.content.DialogInterface;
import android.widget.TextView;

final class ChoiceTextListener implements DialogInterface.OnClickListener {

	final WeatherCardRenderer renderer;

	private final TextView txt;

	ChoiceTextListener(WeatherCardRenderer renderer, TextView txt) {
		this.renderer = renderer;
		this.txt = txt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		this.txt.setText(renderer.helloText);

	}
}
