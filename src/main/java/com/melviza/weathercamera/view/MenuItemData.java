/*
 * Entry data for a menu: a title, an icon and a click listener, plus expanded, selected and
 * enabled flags. enabled starts true, so a new entry is usable by default. expanded and selected
 * start false, and icon and listener start null.
 */
package com.melviza.weathercamera.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One entry of a QuickActionPopup: its title, icon, click listener and display flags.
 */
public class MenuItemData {

	private String title;
	private Drawable icon;
	private View.OnClickListener onClickListener;
	private boolean expanded;
	private boolean selected;
	private boolean enabled = true;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
