/*
 * Logs a message under the "sdkDemo" tag and then shows it as a toast on the activity's UI thread
 * through ToastRunnable.
 */
package com.melviza.weathercamera.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtil
{
  private static String hexDigits = "0123456789ABCDEF";
  /**
   * Last toast shown, shared with ToastRunnable and touched only from runnables posted with
   * runOnUiThread.
   */
  static Toast toast;

  public static final void logAndToast(Activity activity, String message, String level)
  {
    // "w" logs a warning and "e" an error; any other level, including the null passed by
    // showToast, logs at debug.
    if ("w".equals(level))
      Log.w("sdkDemo", message);
    else if ("e".equals(level))
      Log.e("sdkDemo", message);
    else
      Log.d("sdkDemo", message);
    activity.runOnUiThread(new ToastRunnable(activity, message));
  }

  public static final void showToast(Activity activity, String message)
  {
    logAndToast(activity, message, null);
  }
}
