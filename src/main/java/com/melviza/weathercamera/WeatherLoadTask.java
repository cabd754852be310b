/*
 * Primary weather load for CameraFragment. onPreExecute shows the loading indicator, and
 * doInBackground fills the fragment's requestParams, sends a GET with the same values in the query
 * string and parses the answer into the fragment's weatherVO. onPostExecute clears taskStarted,
 * hides the loading layout and then branches. Result 0 with state "-1" starts
 * WundergroundLoadTask. Any other result-0 answer publishes weatherVO to AppState.weather, saves
 * it on a new thread and posts message 1. A non-zero result shows errorIofo, and a null answer
 * posts message 2.
 */
package com.melviza.weathercamera;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.MyApplication;
import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.util.DeviceInfo;
import com.melviza.weathercamera.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class WeatherLoadTask extends AsyncTask
{

	public WeatherLoadTask(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;	
	
	@Override
    protected final Object doInBackground(final Object... args)
    {
        return fetchWeather();
    }
	
	@Override
    protected final void onPostExecute(final Object response)
    {
        WeatherVO weather=(WeatherVO)response;
        
        // taskStarted is cleared on every outcome, including null and error answers.
        owner.taskStarted=false;
        
        owner.mLoadingLayout.setVisibility(View.GONE);
        
        // mModelPager is shown only on SDK 11 and up. Below that, it keeps its previous
        // visibility.
        if(Build.VERSION.SDK_INT>=11){
        	owner.mModelPager.setVisibility(View.VISIBLE);
        }
        
        if(weather!=null){
        	if(weather.result==0){
        		// State "-1" hands the load to WundergroundLoadTask, which shows the loading
        		// indicator again.
        		if("-1".equals(weather.data.state))
        		{
        			(new WundergroundLoadTask(owner)).execute();
        		}
    			else
    			{
                    CameraFragment.markLocationDone(owner);
                    
                    // owner.weatherVO is the same object doInBackground returned as weather.
                    AppState.weather=owner.weatherVO;
                    
                    (new Thread(new WeatherSaveRunnable(this))).start();
                    
                    // markLocationDone has already been called once, in doInBackground, after a
                    // successful parse.
                    owner.handler.sendEmptyMessage(1);
    			}
        	}else{
            	if(!TextUtils.isEmpty(weather.errorIofo)){
            		Toast.makeText(owner.getActivity(), weather.errorIofo, Toast.LENGTH_LONG).show();
            	}
            }
        }else{
        	// No answer and nothing cached: message 2 offers a retry.
        	owner.handler.sendEmptyMessage(2);
        }
    }
	
	@Override
    protected final void onPreExecute()
    {
        owner.showLoadingLocation();
    }
	
	private WeatherVO fetchWeather()
	{
		owner.requestParams=new ArrayList<>();
		owner.requestParams.add(new BasicNameValuePair("latlng", String.valueOf(AppState.latitude)+","+String.valueOf(AppState.longitude)));
		owner.requestParams.add(new BasicNameValuePair("lang", DeviceInfo.getLocaleTag()));
		owner.requestParams.add(new BasicNameValuePair("mac", DeviceInfo.getWifiMacAddress(MyApplication.getAppContext())));
		// The latlng value is latitude, a comma, then longitude; for example, 31.2 and 121.5 give
		// latlng=31.2,121.5.
		String url=AppState.mapServerUrl+"weather/getWeather.do?latlng="+String.valueOf(AppState.latitude)+","+String.valueOf(AppState.longitude)+"&lang="+DeviceInfo.getLocaleTag()+"&mac="+DeviceInfo.getWifiMacAddress(MyApplication.getAppContext());
		String json=HttpUtil.httpGet(url);
		try{
			if(!TextUtils.isEmpty(json)){
				// Parsed straight into owner.weatherVO. On an empty or unparsable body, the
				// method returns whatever weatherVO already held, which may be an earlier result
				// or null.
				owner.weatherVO=owner.gson.fromJson(json, WeatherVO.class);				
				CameraFragment.markLocationDone(owner);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return owner.weatherVO;
	}
	
}
