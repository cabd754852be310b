/*
 * Refreshes the renderer's timestamp text with the current time whenever any message arrives,
 * ignoring the message's content. renderer.timestampMode picks which TextView is written and in
 * what format, and a view that is still null is skipped.
 */
package com.melviza.weathercamera.base;

import android.os.Handler;
import android.os.Message;

import com.melviza.weathercamera.util.DateFormatter;

final class ClockHandler extends Handler {

	final WeatherCardRenderer renderer;

	ClockHandler(WeatherCardRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// Modes 0, 2, 3, 4 and 5 write the full date and time; mode 1 splits it into date-and-hour
		// and minute; other modes change nothing.
		switch (renderer.timestampMode) {

		case 0:
			if (renderer.timestampTxt1 != null) {
				renderer.timestampTxt1.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
			}
			break;
		case 1:
			if (renderer.timestampTxt2 != null) {
				// The clock is read once per view, so across a minute boundary the two mode 1
				// fields can come from different instants.
				renderer.timestampTxt2.setText(DateFormatter.formatFullDateHour(System.currentTimeMillis()));
			}
			if (renderer.timestampTxtMm2 != null) {
				renderer.timestampTxtMm2.setText(DateFormatter.formatMinuteField(System.currentTimeMillis()));
			}
			break;
		case 2:
			if (renderer.timestampTxt3 != null) {
				renderer.timestampTxt3.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
			}
			break;
		case 3:
			if (renderer.timestampTxt4 != null) {
				renderer.timestampTxt4.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
			}
			break;
		case 4:
			if (renderer.timestampTxt5 != null) {
				renderer.timestampTxt5.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
			}
			break;
		case 5:
			if (renderer.timestampTxt6 != null) {
				renderer.timestampTxt6.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
			}
			break;
		default:
			break;
		}

	}
}
