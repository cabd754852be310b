/*
 * Runnable that restarts the camera by releasing, opening and resuming it in that order, then
 * posts message 20 after one second on SDK levels above 10.
 */
package com.melviza.weathercamera;

import android.os.Build;

final class RefreshRunnable implements Runnable
{

	RefreshRunnable(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;	
	
	@Override
	public final void run()
	{
		// The camera is released first so openCamera can obtain it again.
		owner.releaseCamera();
	    owner.openCamera();
	    owner.resumeCamera();
	    if(Build.VERSION.SDK_INT>10){
	    	owner.handler.sendEmptyMessageDelayed(20, 1000l);
	    }
	}

}
