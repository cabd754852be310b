/*
 * Searches for venues near AppState.latitude and AppState.longitude through the Foursquare venue
 * search and stores the parsed reply in AppState.nearPlace when its meta code is 200. On a failure
 * the previous value stays. Afterwards, message 1 goes to the handler, if one was given, whether
 * or not the search succeeded, so the receiver has to read AppState.nearPlace itself.
 */
package com.melviza.weathercamera.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.bean.NearPlaceVO;
import com.melviza.weathercamera.util.HttpUtil;
import com.google.gson.Gson;

public final class NearPlaceTask extends AsyncTask
{
  private Gson gson;
  private Handler handler;

  public NearPlaceTask(Handler paramHandler)
  {
    this.handler = paramHandler;
  }

  private Void fetchNearPlaces()
  {
    try
    {
      this.gson = new Gson();
      StringBuilder localStringBuilder = new StringBuilder(AppState.foursquareUrl + "v2/venues/search?ll=").append(AppState.latitude).append(",").append(AppState.longitude).append("&v=");
      long now = System.currentTimeMillis();
      // The v parameter carries the current time in epoch seconds.
      String url = localStringBuilder.append(now / 1000L).append("&oauth_token=YOUR_FOURSQUARE_OAUTH_TOKEN").toString();
      String json = HttpUtil.httpGet(url);
      NearPlaceVO localNearPlaceVO = this.gson.fromJson(json, NearPlaceVO.class);
      if ((localNearPlaceVO != null) && (localNearPlaceVO.meta.code == 200))
        AppState.nearPlace = localNearPlaceVO;
      return null;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return fetchNearPlaces();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    try
    {
      if (this.handler != null)
        this.handler.sendEmptyMessage(1);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
