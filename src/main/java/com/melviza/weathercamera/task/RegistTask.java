package com.melviza.weathercamera.task;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.MyApplication;
import com.melviza.weathercamera.bean.RegistVO;
import com.melviza.weathercamera.util.DeviceInfo;
import com.melviza.weathercamera.util.HttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class RegistTask extends AsyncTask
{
  private Gson gson;
  private Handler handler;

  public RegistTask(Handler paramHandler)
  {
    this.handler = paramHandler;
  }

  /**
   * Without a handler, a failed registration sends no message.
   */
  public RegistTask()
  {
  }

  private Void registDevice()
  {
    // Runs only when both coordinates are non-zero, the push channel and user ids are known, and
    // registration has not yet succeeded. Otherwise no request is made.
    if ((AppState.latitude != 0.0D) && (AppState.longitude != 0.0D) && (!TextUtils.isEmpty(AppState.pushChannelId)) && (!TextUtils.isEmpty(AppState.pushUserId)) && (!AppState.deviceRegistered))
    {
      RegistVO localRegistVO;
      try
      {
        this.gson = new Gson();
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(new BasicNameValuePair("latlng", AppState.latitude + "," + AppState.longitude));
        localArrayList.add(new BasicNameValuePair("lang", DeviceInfo.getLocaleTag()));
        localArrayList.add(new BasicNameValuePair("mac", DeviceInfo.getWifiMacAddress(MyApplication.getAppContext())));
        StringBuilder localStringBuilder = new StringBuilder(String.valueOf(AppState.mapServerUrl)).append("weather/regist.do?latlng=").append(AppState.latitude).append(",").append(AppState.longitude);
        String query = "&deviceType=android_" + Build.MANUFACTURER + "&osVersion=" + DeviceInfo.getAndroidVersionName() + "&appVersion=" + DeviceInfo.getAppVersionInfo().versionName + "&language=" + DeviceInfo.getLocaleTag() + "&userId=" + AppState.pushUserId + "&channelId=" + AppState.pushChannelId + "&mac=" + DeviceInfo.getWifiMacAddress(MyApplication.getAppContext());
        String url = localStringBuilder.append(query).toString();
        String json = HttpUtil.httpGet(url);
        // An empty reply returns at once, setting no registered flag and sending no message 23.
        if (TextUtils.isEmpty(json))
          return null;
        localRegistVO = this.gson.fromJson(json, RegistVO.class);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        localRegistVO = null;
      }
      // Success sets AppState.deviceRegistered, which stops later runs. A parse failure or nonzero result
      // sends message 23 when a handler is present.
      if ((localRegistVO != null) && (localRegistVO.result == 0))
        AppState.deviceRegistered = true;
      else if (this.handler != null)
        this.handler.sendEmptyMessage(23);
    }
    return null;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return registDevice();
  }
}
