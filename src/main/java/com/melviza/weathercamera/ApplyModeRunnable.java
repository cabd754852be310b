/*
 * Runnable that reloads the owning CameraFragment's model, reading the mode index from shared
 * AppState at the moment it runs.
 */
package com.melviza.weathercamera;

import com.melviza.weathercamera.base.AppState;

final class ApplyModeRunnable implements Runnable
{

	ApplyModeRunnable(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;	
	
	@Override
	public final void run()
	{
		owner.loadModel(AppState.modelIndex);
		
	}

}
