package com.melviza.weathercamera;

import android.widget.SeekBar;

final class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener
{

	ZoomSeekListener(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;	
	
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar){}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar){}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
		// The bar keeps its default range of 30 until setZoom sets the device's own, so the
		// level is capped at maxZoom as the buttons do.
		CameraFragment.setZoom(owner, Math.min(progress, owner.maxZoom));
	}

}
