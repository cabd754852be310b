/*
 * On the dialog's button, takes the EditText's text as it stands at click time and hands it with
 * both TextViews to the static WeatherCardRenderer.applySplitText, which fills them.
 */
package com.melviza.weathercamera.base;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class InputConfirmListener implements DialogInterface.OnClickListener {

	private final EditText edt;
	private final View rl;

	private final TextView txt1;

	private final TextView txt2;

	final WeatherCardRenderer renderer;

	InputConfirmListener(WeatherCardRenderer weatherCardRenderer, EditText editText, View view,
						 TextView textView, TextView textView2) {
		renderer = weatherCardRenderer;
		edt = editText;
		rl = view;
		txt1 = textView;
		txt2 = textView2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WeatherCardRenderer.applySplitText(this.edt.getText().toString(), this.txt1, this.txt2);
	}
}
