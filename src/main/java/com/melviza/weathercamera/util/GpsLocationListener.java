/*
 * Listens to the platform LocationManager for GPS and network fixes and copies them into static
 * AppState fields. When weather needs refreshing, it sends message 0 to the caller's Handler, and
 * it starts a RegistTask on each accepted fix. start() both stores the handler and registers for
 * updates, so it must run before any fix can arrive. stop() removes this listener from every
 * provider it was registered with.
 */
package com.melviza.weathercamera.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.MyApplication;
import com.melviza.weathercamera.task.RegistTask;

/**
 * 本地GPS定位服务
 */

public final class GpsLocationListener implements LocationListener{
	private LocationManager locationManager = null;
	private Handler handler;

    /**
     * Needs MyApplication's context to exist, because the LocationManager is fetched at
     * construction.
     */
    public GpsLocationListener(){
         this.locationManager = (LocationManager) MyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 获取Gps，Network最后一次定位信息
     */
    public void start(Handler handler) {
        this.handler = handler;

        // Only the GPS last-known fix is used here, and only for altitude; the network call just
        // registers for updates.
        Location gps = requestLocation( LocationManager.GPS_PROVIDER);
        requestLocation(LocationManager.NETWORK_PROVIDER);

        if(gps != null)
        	AppState.altitude = gps.getAltitude();
    }

    private Location requestLocation(String providerStr){
    	Location result = null;
    	// If the provider is disabled, nothing is registered and null is returned.
    	if(locationManager.isProviderEnabled(providerStr)){
    		// Asks for updates at most every 10 000 ms and only after at least 10 m of movement.
    		locationManager.requestLocationUpdates(providerStr,10*1000,10,this);
    		result = locationManager.getLastKnownLocation(providerStr);
    	}
    	return result;
    }

    public void stop(){
        if(locationManager != null)
            locationManager.removeUpdates(this);
    }

	@Override
	public void onLocationChanged(Location location) {
		if(location == null)  return;
		
		AppState.altitude = location.getAltitude();
		
		// When AppState.language contains "zh", or the latitude equals Double.MIN_VALUE, only the
		// altitude is stored; no message is sent and no task is started.
		if(AppState.language.contains("zh") || location.getLatitude() == Double.MIN_VALUE){
			return;
		}
		AppState.latitude = location.getLatitude();
        AppState.longitude = location.getLongitude();
        
        // Sends message 0 when WeatherUtils reports stale weather or a moved position; otherwise
        // it sends one only if no weather is cached.
        if(WeatherUtils.isWeatherOutdated() || WeatherUtils.isLocationChanged(location.getLatitude(), location.getLongitude())){
            if(handler != null)
        	handler.sendEmptyMessage(0);
        }else{
            if (AppState.weather == null)
            	handler.sendEmptyMessage(0);
        }
        
        // Runs on every fix that reaches this point, whether or not a refresh message was sent.
        new RegistTask(handler).execute();
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
