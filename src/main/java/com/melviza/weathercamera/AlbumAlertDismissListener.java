/*
 * Dialog button listener that closes whichever dialog it is attached to, whatever button was
 * pressed.
 */
package com.melviza.weathercamera;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog; the stored fragment is unused.
 */
final class AlbumAlertDismissListener implements DialogInterface.OnClickListener {
	
	final CameraFragment fragment;
	
	AlbumAlertDismissListener(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public final void onClick(DialogInterface dialog, int which) {
        // Uses the dialog passed in, so one instance can serve any dialog.
        dialog.dismiss();
	}

}
