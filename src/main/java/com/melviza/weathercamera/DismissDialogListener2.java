package com.melviza.weathercamera;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog; the stored fragment is unused.
 */
final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	
	final CameraFragment fragment;
	
	DismissDialogListener2(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
	}

}
