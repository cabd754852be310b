/*
 * Handles the ad dialog's confirm button by branching on the confirm-button setting in the shared
 * AppState.advert; an empty setting or "0" dismisses the dialog.
 */
package com.melviza.weathercamera.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.task.AdExecutedReportTask;

final class AdConfirmListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private final Context context;

	AdConfirmListener(AlertDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// Assumes advert.data.setting is non-null. "1" with a URL reports the click and opens
		// the URL but leaves the dialog open. Any other value does nothing.
		if (TextUtils.isEmpty(AppState.advert.data.setting.confirmButtonFunc)
				|| "0".equals(AppState.advert.data.setting.confirmButtonFunc)) {
			dialog.dismiss();
		} else {
			if (!TextUtils.isEmpty(AppState.advert.data.setting.confirmUrl)
					&& "1".equals(AppState.advert.data.setting.confirmButtonFunc)) {
				// The report task starts before the URL is opened, so the click is reported even
				// when no activity can handle the link.
				new AdExecutedReportTask().execute();
				try {
					Uri uri = Uri.parse(AppState.advert.data.setting.confirmUrl);
					// Parse or launch failures are only logged, and the dialog stays shown.
					this.context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
