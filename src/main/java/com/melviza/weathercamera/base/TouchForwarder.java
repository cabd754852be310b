/*
 * Sends each touch to renderer.chameleonGestureDetector, read at every event, so that field must
 * be set before the first touch arrives.
 */
package com.melviza.weathercamera.base;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements View.OnTouchListener {

	final WeatherCardRenderer renderer;

	TouchForwarder(WeatherCardRenderer weatherCardRenderer) {
		renderer = weatherCardRenderer;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return renderer.chameleonGestureDetector.onTouchEvent(event);
	}
}
