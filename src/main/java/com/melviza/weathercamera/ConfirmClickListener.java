/*
 * Click handler that saves the unit choice, then sets RESULT_OK and closes the owning
 * UnitActivity, so the save happens before the activity ends.
 */
package com.melviza.weathercamera;

import android.app.Activity;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{

	ConfirmClickListener(UnitActivity unitActivity)
	{
		super();
		this.owner = unitActivity;
	}
	
	final UnitActivity owner;
	
	@Override
	public final void onClick(View v)
	{
		owner.saveTempUnit();
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}

}
