/*
 * Background runnable that saves the photo to its source when the fragment has a photo path, then
 * in either case hands off to SaveResultRunnable on the UI thread.
 */
package com.melviza.weathercamera;

import android.text.TextUtils;

final class SaveDataRunnable implements Runnable
{
	SaveDataRunnable(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;

	@Override
	public final void run()
	{
		// Nothing is persisted when mPhotoPath is null or empty.
		if(!TextUtils.isEmpty(owner.mPhotoPath)){
    		CameraFragment.saveToSource(owner);
    	}
		
		owner.getActivity().runOnUiThread(new SaveResultRunnable(this));
	}

}
