/*
 * Thread that injects one menu key press and release through Instrumentation and logs any failure;
 * DeviceInfo.simulateMenuKey starts it.
 */
package com.melviza.weathercamera.util;

import android.app.Instrumentation;
import android.view.KeyEvent;

final class MenuKeyThread extends Thread {
	
	private final int keyCode = KeyEvent.KEYCODE_MENU;

	@Override
	public final void run() {
		try {
			Instrumentation instrumentation = new Instrumentation();
			instrumentation.sendKeyDownUpSync(keyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
