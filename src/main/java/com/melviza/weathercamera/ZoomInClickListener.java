/*
 * Raises the camera zoom by one step and applies it, but only when a camera is open and supports
 * zoom.
 */
package com.melviza.weathercamera;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener
{

	ZoomInClickListener(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;

	}
	
	final CameraFragment owner;	
	
	@Override
	public final void onClick(View v)
	{
		if(owner.mCamera!=null&&owner.mCameraParameters.isZoomSupported()){
            owner.zoomLevel++;
            // For example, with maxZoom 30 and zoomLevel 30, the increment gives 31, which is
            // clamped back to 30.
            if(owner.zoomLevel>owner.maxZoom){
                owner.zoomLevel=owner.maxZoom;
            }
            CameraFragment.setZoom(owner,owner.zoomLevel);                        
        }
	}

}
