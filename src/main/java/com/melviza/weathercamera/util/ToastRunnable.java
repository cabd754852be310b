/*
 * Shows a short toast with the given text after cancelling the one held in ToastUtil.toast, so a
 * new message replaces the current one instead of queueing behind it.
 */
package com.melviza.weathercamera.util;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable
  implements Runnable
{
  private final Activity activity;
  private final String text;

  ToastRunnable(Activity activity, String text)
  {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void run()
  {
    if (ToastUtil.toast != null)
    {
      ToastUtil.toast.cancel();
      ToastUtil.toast = null;
    }
    ToastUtil.toast = Toast.makeText(this.activity, this.text, Toast.LENGTH_SHORT);
    ToastUtil.toast.show();
  }
}
