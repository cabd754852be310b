/*
 * Click handler that hides the owning CameraFragment's layoutModelAlert, using GONE so the view
 * also stops taking layout space.
 */
package com.melviza.weathercamera;

import android.view.View;

final class HideClickListener implements View.OnClickListener
{

	HideClickListener(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;

	}
	
	final CameraFragment owner;	
	
	@Override
	public final void onClick(View v)
	{
		owner.layoutModelAlert.setVisibility(View.GONE);
	}

}
