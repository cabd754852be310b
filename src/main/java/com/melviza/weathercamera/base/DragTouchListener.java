/*
 * Passes each touch on its view to the given GestureDetector and returns its answer, so the view
 * gets the rest of a gesture only if the detector's listener claims the down event.
 */
package com.melviza.weathercamera.base;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {

	final WeatherCardRenderer renderer;

	private final GestureDetector gestureDetector;

	DragTouchListener(WeatherCardRenderer renderer, GestureDetector gestureDetector) {
		this.renderer = renderer;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
