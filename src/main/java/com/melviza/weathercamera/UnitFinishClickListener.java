/*
 * Click handler that closes the owning UnitActivity without saving anything or setting a result.
 */
package com.melviza.weathercamera;

import android.view.View;

final class UnitFinishClickListener implements View.OnClickListener
{

	UnitFinishClickListener(UnitActivity unitActivity)
	{
		super();
		this.owner = unitActivity;
	}
	
	final UnitActivity owner;
	
	@Override
	public final void onClick(View v)
	{
		owner.finish();
	}

}
