/*
 * Adapts the dialog's list of nearby venues to list rows. Each row shows the name, the distance in
 * metres and a category icon that Volley loads through the dialog's imageLoader. Recycled rows
 * keep their child views in a PlaceViewHolder tag. Tapping either the row or the name copies that
 * venue's name into the dialog's search box.
 */
package com.melviza.weathercamera.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.melviza.lndq.R;

final class NearPlaceAdapter extends BaseAdapter {
	final NearPlaceDialog owner;

	NearPlaceAdapter(NearPlaceDialog dialog) {
		owner = dialog;
	}

	@Override
	public final int getCount() {
		// A null places object gives an empty list. Otherwise response and venues must be
		// non-null.
		return owner.places == null ? 0 : owner.places.response.venues.size();
	}

	/**
	 * No item object or stable id is exposed, because clicks are handled by the per-row listeners
	 * instead.
	 */
	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PlaceViewHolder holder ;
		// A new row is inflated only when there is no recycled view, and its child views are
		// looked up once and cached in the tag.
		if(convertView==null) {
			convertView = owner.inflater.inflate(R.layout.nearplace_item_layout, null);
			holder = new PlaceViewHolder(this);
			holder.placeText = (TextView) convertView.findViewById(R.id.place);
			holder.distanceText = (TextView) convertView.findViewById(R.id.distance);
			holder.iconView = (NetworkImageView) convertView.findViewById(R.id.icon);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
			convertView.setTag(holder);
		} else {
			holder = (PlaceViewHolder) convertView.getTag();
		}
		try {
			holder.placeText.setText(owner.places.response.venues.get(position).name);
			// New listeners are attached on every bind because a recycled row may now show a
			// different position.
			holder.placeText.setOnClickListener(new PlaceNameClickListener(this, position));
			holder.itemLayout.setOnClickListener(new ItemLayoutClickListener(this, position));
			// The distance is cleared first so that a recycled row never keeps an older distance.
			// Only a positive distance is shown.
			holder.distanceText.setText("");
			if(owner.places.response.venues.get(position).location != null) {
				if(owner.places.response.venues.get(position).location.distance > 0) {
					holder.distanceText.setText(String.valueOf(owner.places.response.venues.get(position).location.distance) + "m");
				}
			}
			
			if(owner.places.response.venues.get(position).categories != null && 
					owner.places.response.venues.get(position).categories.size() > 0 &&
					!TextUtils.isEmpty(owner.places.response.venues.get(position).categories.get(0).icon.prefix) &&
					!TextUtils.isEmpty(owner.places.response.venues.get(position).categories.get(0).icon.suffix)) {
				// The last character of the trimmed prefix is dropped before the suffix is
				// appended. For example, prefix "abc_ " trims to "abc_", loses "_" and, with
				// suffix ".png", gives "abc.png".
				String iconUrl = owner.places.response.venues.get(position).categories.get(0).icon.prefix.trim().substring(0, 
						owner.places.response.venues.get(position).categories.get(0).icon.prefix.trim().length() - 1) + 
						owner.places.response.venues.get(position).categories.get(0).icon.suffix;
				System.out.println("icon url=" + iconUrl);
				holder.iconView.setImageUrl(iconUrl, owner.imageLoader);
			} else {
				// A row with no usable icon shows the location icon at position 0. Other positions
				// have their image cleared so that a recycled row drops its old icon.
				if(position == 0) {
					holder.iconView.setImageResource(R.drawable.ico_location);
				} else {
					holder.iconView.setImageBitmap(null);
				}
			}
		} catch (Exception e) {
			// Any missing field in a venue is only printed, and the row is returned partly filled.
			e.printStackTrace();
		}
		return convertView;
	}
}
