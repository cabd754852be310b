package com.melviza.weathercamera;

import com.melviza.weathercamera.util.ObjectStore;
import com.melviza.weathercamera.util.WeatherUtils;

/**
 * Persists location, weather and sunset time off the UI thread.
 */
final class WeatherSaveRunnable implements Runnable
{

	WeatherSaveRunnable(WeatherLoadTask weatherLoadTask)
	{
		super();
		this.owner = weatherLoadTask;
	}
	
	final WeatherLoadTask owner;	

	@Override
	public final void run()
	{
		WeatherUtils.saveLocation();
        // Reads owner.owner.weatherVO when run() executes, not when this runnable was built, so
        // a later load may already have replaced it.
        ObjectStore.saveObject(owner.owner.weatherVO, "weather");
        WeatherUtils.saveSunsetTime(owner.owner.weatherVO.data.sunsetTime);
	}

}
