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
		// Progress is passed through as the zoom level, unclamped.
		CameraFragment.setZoom(owner, progress);
	}

}
