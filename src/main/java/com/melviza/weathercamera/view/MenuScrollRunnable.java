/*
 * Scrolls the menu row to childIndex 4 times the first item's width; with 80-pixel items that is
 * 320.
 */
package com.melviza.weathercamera.view;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

final class MenuScrollRunnable implements Runnable {
    final MenuPopup menu;
	private final int childIndex;
	
	MenuScrollRunnable(MenuPopup menu) {
		this.menu = menu;
		childIndex = 4;
	}
	
	@Override
	public void run() {
		HorizontalScrollView view = menu.scrollView;
		view.smoothScrollTo(((LinearLayout) menu.menuRoot).getChildAt(0).getWidth() * childIndex, 0);
	}
}
