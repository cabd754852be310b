/*
 * Handles message code 1 by filling the NearPlaceDialog search box with the current weather city,
 * adding that city to the list and swapping the loading text for the list view. All other codes
 * are ignored. Because dispatchMessage itself is overridden, Runnables posted to this handler are
 * never run.
 */
package com.melviza.weathercamera.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.melviza.weathercamera.base.AppState;

final class CityNameHandler extends Handler {
	final NearPlaceDialog owner;
	
	CityNameHandler(NearPlaceDialog dialog) {
		super();
		owner = dialog;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		switch(msg.what) {
		case 1:
			try {
				// The city name is copied into curTrueCityName only when that field is empty, so
				// an existing value is kept.
				if(TextUtils.isEmpty(AppState.weather.data.curTrueCityName)) {
					AppState.weather.data.curTrueCityName = AppState.weather.data.cityName;
				}
				owner.searchEdit.setText(AppState.weather.data.cityName);
				owner.addCurrentCity();
				owner.loadingText.setVisibility(View.GONE);
				owner.listView.setVisibility(View.VISIBLE);
				owner.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
