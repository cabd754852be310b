/*
 * Click handler with an empty body: setting it makes the view clickable, but taps do nothing.
 */
package com.melviza.weathercamera;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{

	NoOpClickListener(HuoDongWebView huoDongWebView)
	{
		super();
		this.owner = huoDongWebView;
	}
	
	final HuoDongWebView owner;
	
	@Override
	public final void onClick(View view) { }

}
