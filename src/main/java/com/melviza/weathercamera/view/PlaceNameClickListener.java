/*
 * Fills the dialog's search box with the name of the venue at the captured position when the place
 * name text is tapped.
 */
package com.melviza.weathercamera.view;

import android.view.View;

final class PlaceNameClickListener implements View.OnClickListener {
	final NearPlaceAdapter adapter;
	private final int position;

	PlaceNameClickListener(NearPlaceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.owner.searchEdit.setText(adapter.owner.places.response.venues.get(position).name);
	}
}
