/*
 * Click handler that makes the owning WikiWebView's menu layout visible; nothing here hides it
 * again.
 */
package com.melviza.weathercamera;

import android.view.View;

final class ShowClickListener implements View.OnClickListener
{

	ShowClickListener(WikiWebView wikiWebView)
	{
		super();
		this.owner = wikiWebView;
	}
	
	final WikiWebView owner;	

	@Override
	public final void onClick(View v)
	{
		owner.menuLayout.setVisibility(View.VISIBLE);
	}

}
