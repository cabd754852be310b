/*
 * Thermometer widget that inflates its own layout and animates its bar through a handler.
 * updateTemperature reads the global AppState weather and computes a start height and a target
 * height in pixels, then sends message 1. TemperatureAnimHandler works from the shared baseOffset
 * and pixelOffset fields and resizes progressImage and valueLayout.
 */
package com.melviza.weathercamera.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.DensityUtil;

/**
 * Thermometer bar of the B templates. updateTemperature() sets the bar back to its 0 degree
 * height and lets TemperatureAnimHandler grow or shrink it, with the value block beside it, to the
 * height of the current temperature.
 */
public class TemperatureView extends LinearLayout {

	View progressImage;
	View valueLayout;
	/** Current bar height in pixels; starts at the 0 degree height. */
	int baseOffset;
	/** Bar height in pixels for the current temperature. */
	int pixelOffset;
	Handler handler = new TemperatureAnimHandler(this);

	public TemperatureView(Context context) {
		super(context);
		initViews(context);
	}

	public TemperatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Inflating with this view as root attaches the layout's children to this LinearLayout, so
	 * findViewById finds them right after.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.temperatureview_layout, this);
		progressImage = findViewById(R.id.progressImage);
		valueLayout = findViewById(R.id.tempvalue_layout);
	}

	/**
	 * Reads AppState.weather.data.curTemp (Celsius): the 0 degree height plus a fixed step per
	 * degree, both scaled to the screen by DensityUtil.
	 */
	public void updateTemperature() throws InterruptedException {
		// Drops any pending animation step first, so a second call restarts from the 0 degree
		// height instead of running two animations at once.
		handler.removeMessages(1);
		baseOffset = DensityUtil.scaleHeight(100);
		// For curTemp 25, scaleHeight is asked for 100 and for 50 units. A null AppState.weather
		// or data throws NullPointerException here.
		pixelOffset = baseOffset + DensityUtil.scaleHeight(AppState.weather.data.curTemp * 2);
		handler.sendEmptyMessage(1);
	}
}
