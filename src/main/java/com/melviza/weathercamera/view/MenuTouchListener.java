/*
 * Closes the menu popup on a touch outside it and consumes that event; other touches are left
 * unhandled.
 */
package com.melviza.weathercamera.view;

import android.view.MotionEvent;
import android.view.View;

final class MenuTouchListener implements View.OnTouchListener {
    final MenuPopup menu;

    MenuTouchListener(MenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			menu.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
