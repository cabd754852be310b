/*
 * Runnable that ShareHelper.shareToQQ runs on a new thread to call Tencent.shareToQQ with the
 * prepared bundle.
 */
package com.melviza.weathercamera.util;

import android.os.Bundle;

final class QQShareTask
  implements Runnable
{
  final ShareHelper helper;
  private final com.tencent.tauth.Tencent tencent;
  private final Bundle bundle;

  QQShareTask(ShareHelper helper, com.tencent.tauth.Tencent tencent, Bundle bundle)
  {
    this.helper = helper;
    this.tencent = tencent;
    this.bundle = bundle;
  }

  @Override
  public final void run()
  {
    // helper.activity is read when the task runs, so it holds whatever the most recent share call
    // stored.
    this.tencent.shareToQQ(this.helper.activity, this.bundle, new QQShareListener(this));
  }
}
