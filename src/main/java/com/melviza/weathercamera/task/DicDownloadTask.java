/*
 * Downloads the dictionary from the map server's dic.do in the background and parses it with Gson.
 * When the result is 0 and the data holds a dictionary, it becomes AppState.dictionary and is
 * saved through ObjectStore under "dic". The task yields null in every case and onPostExecute does
 * nothing, so callers see a new dictionary only through AppState or the stored object.
 */
package com.melviza.weathercamera.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.bean.dicVO;
import com.melviza.weathercamera.util.HttpUtil;
import com.melviza.weathercamera.util.ObjectStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class DicDownloadTask extends AsyncTask
{
  private Gson gson = new Gson();

  private dicVO fetchDic()
  {
    String json = HttpUtil.httpGet(AppState.mapServerUrl + "dic.do");
    if (!TextUtils.isEmpty(json))
    {
      dicVO localdicVO;
      try
      {
        localdicVO = this.gson.fromJson(json, dicVO.class);
      }
      catch (JsonSyntaxException localJsonSyntaxException)
      {
        // an answer that is no JSON, such as an error page, keeps the old dictionary
        return null;
      }
      if ((localdicVO != null) && (localdicVO.result == 0) && (localdicVO.data != null) && (localdicVO.data.dic != null))
      {
        AppState.dictionary = localdicVO;
        ObjectStore.saveObject(localdicVO, "dic");
      }
    }
    return null;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return fetchDic();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
  }
}
