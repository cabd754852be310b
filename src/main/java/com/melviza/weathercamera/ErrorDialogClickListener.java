/*
 * Button handler for the weather-error dialog built in MainHandler case 2; it reaches the fragment
 * through handler.owner and starts location lookup.
 */
package com.melviza.weathercamera;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	final MainHandler handler;

	ErrorDialogClickListener(MainHandler mainHandler) {
		handler = mainHandler;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		handler.owner.startLocation();
	}
}
