/*
 * Touch listener that calls focusAndTakePicture for each event it receives and returns false,
 * leaving the event to the view's own handling.
 */
package com.melviza.weathercamera;

import android.view.MotionEvent;
import android.view.View;

final class TouchFocusListener implements View.OnTouchListener
{

	TouchFocusListener(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;	
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		owner.focusAndTakePicture();
		return false;
	}

}
