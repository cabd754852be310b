/*
 * Dialog button listener that dismisses the dialog, then calls WeatherUtils.openMarketPage with
 * the fragment's activity, whichever button index arrives.
 */
package com.melviza.weathercamera;

import android.content.DialogInterface;

import com.melviza.weathercamera.util.WeatherUtils;

final class DismissAndOpenSettingsListener implements DialogInterface.OnClickListener {
	
	final CameraFragment fragment;
	
	DismissAndOpenSettingsListener(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        WeatherUtils.openMarketPage(fragment.getActivity());
	}

}
