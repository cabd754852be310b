/*
 * Dialog button handler that clears the alert through WeatherUtils.dismissChameleonAlert, then
 * closes the dialog, whichever button index i arrives.
 */
package com.melviza.weathercamera;

import android.content.DialogInterface;

import com.melviza.weathercamera.util.WeatherUtils;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final CameraFragment owner;
	
	DismissDialogListener(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
	   WeatherUtils.dismissChameleonAlert();
	   dialogInterface.dismiss();
	}
}
