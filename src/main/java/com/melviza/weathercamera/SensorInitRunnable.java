/*
 * Runnable that gets the SensorManager system service through the fragment's activity and stores
 * it, together with the default accelerometer, in the fragment's fields.
 */
package com.melviza.weathercamera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

final class SensorInitRunnable implements Runnable
{

	SensorInitRunnable(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;

	@Override
	public final void run()
	{
		owner.mSensorManager=(SensorManager)owner.getActivity().getSystemService(Context.SENSOR_SERVICE);
		// getDefaultSensor returns null when the device has no accelerometer.
		owner.mOrientationSensor=owner.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

}
