/*
 * Receives the result of a QQ share started by QQShareTask and reports it as a toast on the
 * helper's current activity; errors are also logged at error level, and a cancel does nothing.
 */
package com.melviza.weathercamera.util;

import org.json.JSONObject;

final class QQShareListener
  implements com.tencent.tauth.IUiListener
{
  final QQShareTask task;

  QQShareListener(QQShareTask task)
  {
    this.task = task;
  }

  @Override
  public final void onComplete(JSONObject response)
  {
    ToastUtil.showToast(this.task.helper.activity, "onComplete: " + response.toString());
  }

  @Override
  public final void onError(com.tencent.tauth.UiError error)
  {
    ToastUtil.logAndToast(this.task.helper.activity, "onComplete: " + error.errorMessage, "e");
  }

  @Override
  public final void onCancel()
  {
  }
}
