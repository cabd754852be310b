/*
 * Feeds each touch event to the GestureDetector supplied at construction, and the detector's
 * return value decides whether the touch counts as consumed.
 */
package com.melviza.weathercamera.base;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class ToggleTouchListener implements View.OnTouchListener {

	final WeatherCardRenderer renderer;

	private final GestureDetector gestureDetector;

	ToggleTouchListener(WeatherCardRenderer renderer, GestureDetector gestureDetector) {
		this.renderer = renderer;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
