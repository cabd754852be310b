/*
 * BroadcastReceiver that hands every broadcast it gets to the renderer's static updateTimestamps.
 * It never looks at the intent's action, so the filter it is registered with alone decides when it
 * runs.
 */
package com.melviza.weathercamera.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The renderer's TIME_TICK receiver (CameraFragment registers WeatherCardRenderer.updateReceiver
 * for android.intent.action.TIME_TICK): every minute it refreshes the timestamp texts of the
 * current timestamp template.
 */
final class UpdateReceiver extends BroadcastReceiver {

	final WeatherCardRenderer renderer;

	UpdateReceiver(WeatherCardRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		WeatherCardRenderer.updateTimestamps(renderer);
	}
}
