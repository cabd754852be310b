/*
 * Caches the four child views of one list row, so a recycled row can be rebound without repeated
 * findViewById calls.
 */
package com.melviza.weathercamera.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class PlaceViewHolder {
	TextView placeText;
	TextView distanceText;
	NetworkImageView iconView;
	RelativeLayout itemLayout;
	final NearPlaceAdapter adapter;

	PlaceViewHolder(NearPlaceAdapter nearplaceadapter) {
		super();
		adapter = nearplaceadapter;
	}
}
