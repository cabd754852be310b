/*
 * Second weather source, started by WeatherLoadTask when its answer has state "-1". In the
 * background it fetches a Wunderground geolookup, forecast, conditions and astronomy query for
 * AppState's coordinates, using the device country as the language, and parses the result into the
 * fragment's wundergroundVO. On the UI thread it hides the loading layout. When current conditions
 * came back, it updates and saves the weather, starts ReverseGeocodeTask for the city name and
 * posts message 1.
 */
package com.melviza.weathercamera;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.bean.WundergroundVO;
import com.melviza.weathercamera.util.HttpUtil;
import com.melviza.weathercamera.util.WeatherUtils;

import java.util.Locale;

/**
 * Fallback weather load. Its result travels through owner.wundergroundVO, not the return value.
 */
final class WundergroundLoadTask extends AsyncTask
{

	WundergroundLoadTask(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;
	
	@Override
    protected final Object doInBackground(final Object... args)
    {
        return fetchWunderground();
    }
	
	@Override
    protected final void onPostExecute(final Object response)
    {
        owner.mLoadingLayout.setVisibility(View.GONE);
        
        if(Build.VERSION.SDK_INT>=11){
        	owner.mModelPager.setVisibility(View.VISIBLE);
        }
        
        // A failed fetch or parse leaves wundergroundVO holding any earlier value, so an earlier
        // result can still pass this check.
        if (owner.wundergroundVO != null && owner.wundergroundVO.current_observation != null){
        	WeatherUtils.updateWeather(owner.wundergroundVO);
        	WeatherUtils.saveLocation();
    		(new ReverseGeocodeTask(owner)).execute();
    		owner.handler.sendEmptyMessage(1);
        }        
    }
	
	@Override
    protected final void onPreExecute()
    {
        owner.showLoadingLocation();
    }
	
	private Void fetchWunderground()
	{
		String urlPrefix=AppState.wundergroundUrl+"api/YOUR_API_KEY/geolookup/forecast/conditions/astronomy/";
		// With country CN, this path segment is lang:CN/.
		String urlLang="lang:"+Locale.getDefault().getCountry().toUpperCase()+"/";
		String url=urlPrefix+urlLang+"q/";
		String json=HttpUtil.httpGet(url+String.valueOf(AppState.latitude)+","+String.valueOf(AppState.longitude)+".json");
		
		try{
			if(!TextUtils.isEmpty(json)){
				owner.wundergroundVO=owner.gson.fromJson(json, WundergroundVO.class);				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		// Always null. onPostExecute reads owner.wundergroundVO instead.
		return null;
	}

}
