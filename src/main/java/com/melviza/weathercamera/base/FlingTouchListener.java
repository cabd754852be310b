/*
 * Hands each touch on the view to its GestureDetector and returns that result, which tells Android
 * whether the view keeps receiving the gesture.
 */
package com.melviza.weathercamera.base;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class FlingTouchListener implements View.OnTouchListener {

	final WeatherCardRenderer renderer;

	private final GestureDetector gestureDetector;

	FlingTouchListener(WeatherCardRenderer renderer, GestureDetector gestureDetector) {
		this.renderer = renderer;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
