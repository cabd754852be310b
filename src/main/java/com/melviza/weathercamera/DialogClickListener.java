/*
 * Handles the buttons of a CameraFragment dialog: the negative button logs an analytics event,
 * loads model 5 and hides the loading layout, and the positive button posts message 0 to the
 * fragment's handler.
 */
package com.melviza.weathercamera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class DialogClickListener implements DialogInterface.OnClickListener
{

	DialogClickListener(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;	
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which){
		// Any other button, such as a neutral one, does nothing.
		if (which == AlertDialog.BUTTON_NEGATIVE){
	            MobclickAgent.onEvent(owner.getActivity(), "tmb");
	            owner.loadModel(5);
	            if(owner.mLoadingLayout!=null){
        			owner.mLoadingLayout.setVisibility(View.GONE);
        		}
	    }
		if (which == AlertDialog.BUTTON_POSITIVE){
	        owner.handler.sendEmptyMessage(0);                                                           
	    }         
	}

}
