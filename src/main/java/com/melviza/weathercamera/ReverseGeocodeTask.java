/*
 * Background task that turns AppState's latitude and longitude into a place name. doInBackground
 * builds a geocode request, sends it and parses the JSON answer with the fragment's Gson.
 * onPostExecute runs on the UI thread: it clears the fragment's taskStarted flag, picks a name
 * from the first result's address components, stores it in AppState.weather.data.cityName and
 * posts message 4 to the fragment's handler.
 */
package com.melviza.weathercamera;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.bean.GoogleGeoCodeVO;
import com.melviza.weathercamera.bean.address_components;
import com.melviza.weathercamera.util.HttpUtil;
import com.melviza.weathercamera.util.WeatherUtils;

import java.util.List;

final class ReverseGeocodeTask extends AsyncTask
{

	ReverseGeocodeTask(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;	
	
	@Override
    protected final Object doInBackground(final Object... args)
    {
        return fetchGeocode();
    }
	
	@Override
    protected final void onPostExecute(final Object response)
    {
        GoogleGeoCodeVO googleGeoCode=(GoogleGeoCodeVO)response;
        
        try{
        	owner.taskStarted=false;
        	
        	// A null response skips the update and message 4; an empty results list throws here,
        	// and the catch below skips them as well.
        	if(googleGeoCode!=null && googleGeoCode.results.get(0).address_components!=null){
        		List<address_components> addressComponents = googleGeoCode.results.get(0).address_components;
        		String cityName=null;
        		String subcityName=null;
        		String regionName=null;
        		// A later component of the same kind overwrites an earlier one, and a component
        		// typed both locality and sublocality counts only as locality.
        		for(address_components component:addressComponents){
        			// A component matches when any of its types is the one looked for.
        			if(component.types.contains("locality")){
        				cityName=component.short_name;        				
        			}
        			else if(component.types.contains("sublocality")){
        				subcityName=component.short_name;
        			}
        			else if(component.types.contains("administrative_area_level_1")){
        				regionName=component.short_name;
        			}
        		}        		
        		// Preference is locality, then sublocality, then administrative_area_level_1; if
        		// all three are empty the city name stays as it was, but message 4 is still sent.
        		if(!TextUtils.isEmpty(cityName)){
        			AppState.weather.data.cityName=cityName;
        		}
        		else if(!TextUtils.isEmpty(subcityName)){
        			AppState.weather.data.cityName=subcityName;
        		}
        		else if(!TextUtils.isEmpty(regionName)){
        			AppState.weather.data.cityName=regionName;
        		}
        		
        		owner.handler.sendEmptyMessage(4);
        	}
		}catch(Exception ex){
			ex.printStackTrace();
		}       
    }
	
	private GoogleGeoCodeVO fetchGeocode()
	{
		String url=AppState.googleMapsUrl+"maps/api/geocode/json?latlng="+AppState.latitude+","+AppState.longitude+"&sensor=true&language="+AppState.language;
		// Only the host changes to googleDituUrl; the path and query stay the same.
		if(WeatherUtils.isInMainlandChinaTimeZone())
		{
			url=AppState.googleDituUrl+"maps/api/geocode/json?latlng="+AppState.latitude+","+AppState.longitude+"&sensor=true&language="+AppState.language;
		}
		
		String json=HttpUtil.httpGet(url);
		
		GoogleGeoCodeVO googleGeoCode=null;
		
		try{
			// An empty body or a parse failure returns null.
			if(!TextUtils.isEmpty(json)){
				
				googleGeoCode=owner.gson.fromJson(json, GoogleGeoCodeVO.class);				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return googleGeoCode;
	}

}
