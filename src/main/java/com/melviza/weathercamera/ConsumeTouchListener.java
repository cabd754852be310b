/*
 * Touch listener that swallows every touch event on its view by returning true, so the view's own
 * touch handling never runs.
 */
package com.melviza.weathercamera;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener
{

	ConsumeTouchListener(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;	
	
	@Override
	public final boolean onTouch(View v,MotionEvent event)
	{
		return true;
	}

}
