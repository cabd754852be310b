/*
 * Measures the title bar and derives the template area below it. With screenHeight 1280, header 96
 * and bottomBarHeight 200, the area is 984 pixels tall and screen-wide.
 */
package com.melviza.weathercamera;

import com.melviza.weathercamera.base.AppState;

final class PreviewSizeTask implements Runnable {
	final CameraFragment owner;
	PreviewSizeTask(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void run() {
	   AppState.headerHeight = owner.mTopTitleLayout.getHeight();
	   // bottomBarHeight is whatever HeightSyncTask last stored, so running this first subtracts a
	   // stale or zero value.
	   AppState.templateAreaHeight = AppState.screenHeight - AppState.headerHeight - AppState.bottomBarHeight;
	   AppState.templateAreaWidth = AppState.screenWidth;
	}
}
