package com.melviza.weathercamera.util;

import org.json.JSONObject;

/**
 * Reports results as toasts. ToastUtil posts them to the UI thread whichever thread calls back.
 */
final class QQShareListener
  implements com.tencent.tauth.b_2
{
  final QQShareTask task;

  QQShareListener(QQShareTask task)
  {
    this.task = task;
  }

  @Override
  public final void a(JSONObject response)
  {
    ToastUtil.showToast(this.task.helper.activity, "onComplete: " + response.toString());
  }

  @Override
  public final void a(com.tencent.tauth.h error)
  {
    ToastUtil.logAndToast(this.task.helper.activity, "onComplete: " + error.b, "e");
  }

  /**
   * This callback is ignored.
   */
  @Override
  public final void a()
  {
  }
}
