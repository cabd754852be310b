/*
 * Lowers the camera zoom by one step and applies it, but only when a camera is open and supports
 * zoom.
 */
package com.melviza.weathercamera;

import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener
{

	ZoomOutClickListener(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;

	}
	
	final CameraFragment owner;	
	
	@Override
	public final void onClick(View v)
	{
		if(owner.mCamera!=null&&owner.mCameraParameters.isZoomSupported()){
            owner.zoomLevel--;
            // From level 0 the decrement gives -1, which is reset to 0.
            if(owner.zoomLevel<0){
                owner.zoomLevel=0;
            }
            CameraFragment.setZoom(owner,owner.zoomLevel);                                
        }
	}

}
