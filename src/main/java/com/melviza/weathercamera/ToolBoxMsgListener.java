/*
 * When the tool box reports a new message, this switches the tool box button to the new-message
 * background and stores HasUpdate as true.
 */
package com.melviza.weathercamera;

import com.brarano.cttfct.DoToolsBox;
import com.melviza.lndq.R;

final class ToolBoxMsgListener implements DoToolsBox.ToolBoxMsgChangeListener
{

	ToolBoxMsgListener(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;

	}
	
	final CameraFragment owner;	
	
	@Override
	public final void onNewMsg()
	{
		owner.mToolBoxButton.setBackgroundResource(R.drawable.toolbox_new_selector);
        // commit writes the preference synchronously.
        owner.mPrefs.edit().putBoolean("HasUpdate", true).commit();
	}

}
