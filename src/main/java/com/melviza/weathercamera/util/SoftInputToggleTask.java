/*
 * Timer task that toggles the soft keyboard through the application-wide input method service;
 * DeviceInfo.scheduleKeyboardToggle schedules it 500 ms ahead.
 */
package com.melviza.weathercamera.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.melviza.weathercamera.base.MyApplication;

import java.util.TimerTask;

final class SoftInputToggleTask extends TimerTask {

	@Override
	public final void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) MyApplication.getAppContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
