/*
 * Click listener that only dismisses the dialog it was given; used for the ad dialog's close
 * button.
 */
package com.melviza.weathercamera.util;

import android.app.AlertDialog;
import android.view.View;

final class AdDismissListener implements View.OnClickListener {

	private final AlertDialog dialog;

	AdDismissListener(AlertDialog alertDialog) {
		this.dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
