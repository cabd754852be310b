/*
 * Runnable that ShareHelper.shareToQzone creates for each share and starts on its own thread,
 * carrying the caller's handler through to the listener.
 */
package com.melviza.weathercamera.util;

import android.os.Bundle;
import android.os.Handler;

/**
 * Works like QQShareTask but calls tencent.shareToQzone. QzoneShareListener reports the outcome to handler.
 */
final class QzoneShareTask
  implements Runnable
{
  final ShareHelper helper;
  private final com.tencent.tauth.Tencent tencent;
  private final Bundle bundle;
  private final Handler handler;

  QzoneShareTask(ShareHelper helper, com.tencent.tauth.Tencent tencent, Bundle bundle, Handler handler)
  {
    this.helper = helper;
    this.tencent = tencent;
    this.bundle = bundle;
    this.handler = handler;
  }

  @Override
  public final void run()
  {
    // As in QQShareTask, helper.activity is read at run time, not fixed at construction.
    this.tencent.shareToQzone(this.helper.activity, this.bundle, new QzoneShareListener(this, this.handler));
  }
}
