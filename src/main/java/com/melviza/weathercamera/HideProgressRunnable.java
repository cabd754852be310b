/*
 * Runnable that hides the owning GPUManualImageActivity's loading layout; because it touches a
 * view, it must run on the UI thread.
 */
package com.melviza.weathercamera;

import android.view.View;

final class HideProgressRunnable implements Runnable
{

	HideProgressRunnable(GPUManualImageActivity activity)
	{
		super();
		this.owner = activity;
	}
	
	final GPUManualImageActivity owner;
	@Override
	public final void run(){
		owner.loadingLayout.setVisibility(View.GONE);
	}

}
