/*
 * Runnable that copies the top title layout's height into AppState.headerHeight and gives the
 * bottom spacer the same height.
 */
package com.melviza.weathercamera;

import com.melviza.weathercamera.base.AppState;

final class PreviewHeightRunnable implements Runnable
{

	PreviewHeightRunnable(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;	
	
	@Override
	public final void run()
	{
		// getHeight is 0 until the view has been laid out, so this must run after layout.
		AppState.headerHeight=owner.mTopTitleLayout.getHeight();
	    owner.modelBottomSpacer.getLayoutParams().height=AppState.headerHeight;
	}

}
