/*
 * Background task that sends one GET to the ad server, reporting that the current ad in
 * AppState.advert was executed, with the app code and the Wi-Fi MAC address in the query. Any
 * exception, including one raised while the URL is built, is caught and printed, and the task
 * always yields null.
 */
package com.melviza.weathercamera.task;

import android.os.AsyncTask;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.MyApplication;
import com.melviza.weathercamera.util.DeviceInfo;
import com.melviza.weathercamera.util.HttpUtil;

public final class AdExecutedReportTask extends AsyncTask
{
  private static Void reportAdExecuted()
  {
    try
    {
      HttpUtil.httpGet(AppState.adServerUrl + "AdvertisementExecutedAction/executed.do?appCode=WeatherPhotos&id=" + AppState.advert.data.id + "&mac=" + DeviceInfo.getWifiMacAddress(MyApplication.getAppContext()));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  @Override
  protected final Object doInBackground(Object[] arrayOfObject)
  {
    return reportAdExecuted();
  }
}
