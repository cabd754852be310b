/*
 * Click handler that hands each click to its WikiWebView owner's goBackOrFinish, whichever view
 * was clicked.
 */
package com.melviza.weathercamera;

import android.view.View;

final class ActionClickListener implements View.OnClickListener
{

	ActionClickListener(WikiWebView wikiWebView)
	{
		super();
		this.owner = wikiWebView;
	}
	
	final WikiWebView owner;	

	@Override
	public final void onClick(View v)
	{
		owner.goBackOrFinish();
	}

}
