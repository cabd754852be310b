/*
 * Turns the outcome of a Qzone share into handler messages: 0 for cancel, 1 for completion and 2
 * for error, with completion and error also printed to standard output. The handler must not be
 * null, since every callback sends to it.
 */
package com.melviza.weathercamera.util;

import android.os.Handler;

import org.json.JSONObject;

final class QzoneShareListener
  implements com.tencent.tauth.IUiListener
{
  private final Handler handler;
  final QzoneShareTask task;

  QzoneShareListener(QzoneShareTask task, Handler handler)
  {
    this.task = task;
    this.handler = handler;
  }

  @Override
  public final void onCancel()
  {
    this.handler.sendEmptyMessage(0);
  }

  @Override
  public final void onComplete(JSONObject response) {
    System.out.println("qzone ok");
    this.handler.sendEmptyMessage(1);
  }

  @Override
  public final void onError(com.tencent.tauth.UiError error) {
    System.out.println("qzone:" + error.errorMessage);
    this.handler.sendEmptyMessage(2);
  }
}
