/*
 * Click handler that closes the owning HuoDongWebView activity, whichever view was clicked.
 */
package com.melviza.weathercamera;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{

	FinishClickListener(HuoDongWebView huoDongWebView)
	{
		super();
		this.owner = huoDongWebView;
	}
	
	final HuoDongWebView owner;
	
	@Override
	public final void onClick(View v)
	{
		owner.finish();
	}

}
