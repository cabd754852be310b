/*
 * Cancel listener for a CameraFragment dialog that hides the fragment's loading layout when the
 * dialog is cancelled.
 */
package com.melviza.weathercamera;

import android.content.DialogInterface;
import android.view.View;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{

	DialogCancelListener(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;	
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		// The layout may not be set, so it is checked before use.
		if(owner.mLoadingLayout!=null){
			owner.mLoadingLayout.setVisibility(View.GONE);
		}		
	}

}
