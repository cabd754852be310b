/*
 * Fetches the ad setting from the ad server in the background and, on the UI thread, stores it as
 * AppState.advert when the server's result code is 0. The request carries location, OS and app
 * version, locale, push ids and the Wi-Fi MAC address. After storing it, message 5 goes to the
 * constructor's handler when the ad id differs from the one saved under "adid" in preferences, or
 * none is saved, and the reply holds a data setting.
 */
package com.melviza.weathercamera.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.MyApplication;
import com.melviza.weathercamera.bean.ADVO;
import com.melviza.weathercamera.util.DeviceInfo;
import com.melviza.weathercamera.util.HttpUtil;
import com.melviza.weathercamera.util.PrefsUtil;
import com.google.gson.Gson;

public final class AdSettingTask extends AsyncTask
{
  private Handler handler;

  public AdSettingTask(Handler paramHandler)
  {
    this.handler = paramHandler;
  }

  private static ADVO fetchSetting()
  {
    ADVO localADVO = null;
    try
    {
      Gson localGson = new Gson();
      String url = AppState.adServerUrl + "AdvertisementPublishAction/getSetting.do?latlng=" + AppState.latitude + "," + AppState.longitude + "&deviceType=android&osVersion=" + DeviceInfo.getAndroidVersionName() + "&appVersion=" + DeviceInfo.getAppVersionInfo().versionName + "_android&language=" + DeviceInfo.getLocaleTag() + "&userId=" + AppState.pushUserId + "&channelId=" + AppState.pushChannelId + "&mac=" + DeviceInfo.getWifiMacAddress(MyApplication.getAppContext());
      String json = HttpUtil.httpGet(url);
      localADVO = null;
      if (!TextUtils.isEmpty(json))
        localADVO = localGson.fromJson(json, ADVO.class);
      return localADVO;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // Network or parse failures are printed and yield null, which onPostExecute ignores.
    return null;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return fetchSetting();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    ADVO localADVO = (ADVO)paramObject;
    if (localADVO != null)
    {
      try
      {
        if (localADVO.result == 0)
        {
          AppState.advert = localADVO;
          // A stored value of -1 counts as no ad seen yet, so the id comparison is skipped.
          int storedId = PrefsUtil.getInt("adid");
          // notify only when this ad differs from the stored one
          if (((storedId == -1) || (AppState.advert.data.id != storedId)) && (localADVO.data != null) && (localADVO.data.setting != null))
            this.handler.sendEmptyMessage(5);
        }
      }
      catch (Exception localException)
      {
        // An exception here leaves AppState.advert as already assigned and sends no message.
        localException.printStackTrace();
      }
    }
  }
}
