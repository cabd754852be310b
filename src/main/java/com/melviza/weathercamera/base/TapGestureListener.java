package com.melviza.weathercamera.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WeatherCardRenderer renderer;

	TapGestureListener(WeatherCardRenderer weatherCardRenderer) {
		renderer = weatherCardRenderer;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		// Must return true, or GestureDetector never reports the single tap.
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		// In model 3 the tap position goes to the fragment. In every other model the tap focuses the
		// camera.
		if (AppState.modelIndex == 3) {
			renderer.fragment.pickColorAt(e.getX(), e.getY());
		} else {
			renderer.fragment.focusAndTakePicture();
		}
		return super.onSingleTapUp(e);
	}
}
