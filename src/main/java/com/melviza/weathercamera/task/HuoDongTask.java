/*
 * Asks the map server's huodong.do, by POST, whether a page should be shown for this device and
 * opens it if so. The background step sends the Wi-Fi MAC address, AppState.language and the
 * platform type, then parses the reply with Gson; failures yield null. On the UI thread, a result
 * of 0 with data whose state is 0 starts HuoDongWebView with the page URL in the "url" extra.
 */
package com.melviza.weathercamera.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.melviza.weathercamera.HuoDongWebView;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.bean.HuoDongVO;
import com.melviza.weathercamera.util.DeviceInfo;
import com.melviza.weathercamera.util.HttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class HuoDongTask extends AsyncTask
{
  private Context context;

  public HuoDongTask(Context paramContext)
  {
    this.context = paramContext;
  }

  private HuoDongVO fetchHuoDong()
  {
    HuoDongVO localHuoDongVO = null;
    try
    {
      Gson localGson = new Gson();
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(new BasicNameValuePair("MAC", DeviceInfo.getWifiMacAddress(this.context)));
      localArrayList.add(new BasicNameValuePair("language", AppState.language));
      localArrayList.add(new BasicNameValuePair("platformType", "android"));
      // The three pairs form the POST body; an empty reply yields null and nothing opens.
      String json = HttpUtil.httpPost(AppState.mapServerUrl + "huodong.do", localArrayList);
      localHuoDongVO = null;
      if (!TextUtils.isEmpty(json))
        localHuoDongVO = localGson.fromJson(json, HuoDongVO.class);
      return localHuoDongVO;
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
    return fetchHuoDong();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    HuoDongVO localHuoDongVO = (HuoDongVO)paramObject;
    if (localHuoDongVO != null)
    {
      try
      {
        // All three conditions must hold; any other reply leaves the screen as it is.
        if ((localHuoDongVO.result == 0) && (localHuoDongVO.data != null) && (localHuoDongVO.data.state == 0))
        {
          Intent localIntent = new Intent();
          localIntent.setClass(this.context, HuoDongWebView.class);
          localIntent.putExtra("url", localHuoDongVO.data.huodong.url);
          // The context passed to the constructor starts the activity, so it has to be one that
          // can still start activities when the task finishes.
          this.context.startActivity(localIntent);
        }
      }
      catch (Exception localException)
      {
        // Exceptions here, such as a missing huodong field, are printed and no activity is
        // started.
        localException.printStackTrace();
      }
    }
  }
}
