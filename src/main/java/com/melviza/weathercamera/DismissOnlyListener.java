/*
 * Dialog button listener that only dismisses the dialog it was clicked on, whichever button index
 * arrives.
 */
package com.melviza.weathercamera;

import android.content.DialogInterface;

final class DismissOnlyListener implements DialogInterface.OnClickListener {

	final CameraFragment fragment;
	
	DismissOnlyListener(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
