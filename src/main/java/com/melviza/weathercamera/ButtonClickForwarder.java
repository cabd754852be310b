/*
 * Click listener that ignores which view was clicked and passes every click to
 * CameraFragment.startSaveToSource with the fragment it was given.
 */
package com.melviza.weathercamera;

import android.view.View;

final class ButtonClickForwarder implements View.OnClickListener
{
	final CameraFragment fragment;

	ButtonClickForwarder(CameraFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		CameraFragment.startSaveToSource(this.fragment);
	}
}
