/*
 * Configures the Baidu push client for the activity. It builds a custom notification from layout
 * and view ids found by name, registers it as builder 1, and starts push work with the api_key
 * meta value. It then turns debug mode off. The resources and package name passed in decide which
 * package the names resolve against.
 */
package com.melviza.weathercamera;

import android.app.Notification;
import android.content.res.Resources;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.melviza.lndq.R;
import com.melviza.weathercamera.baidupush.Utils;

final class PushSetupTask implements Runnable {
 private final Resources resources;
 final CameraActivity activity;
 private final String packageName;
 
 PushSetupTask(CameraActivity cameraActivity, Resources resources, String packageName) {
  activity = cameraActivity;
  this.resources = resources;
  this.packageName = packageName;
 }

 @Override
 public final void run() {
  // getIdentifier returns 0 for a name it cannot find, so the layout and the three view ids must
  // all exist in packageName's resources.
  CustomPushNotificationBuilder pushNotificationBuilder =
    new CustomPushNotificationBuilder(activity.getApplicationContext(),
      resources.getIdentifier(
    	"notification_custom_builder", "layout", packageName),
      	resources.getIdentifier("notification_icon","id",packageName),
      	resources.getIdentifier("notification_title","id",packageName),
      	resources.getIdentifier("notification_text","id",packageName));
  // FLAG_AUTO_CANCEL removes the notification when tapped; the sound and vibration defaults are
  // OR-ed into one bitmask.
  pushNotificationBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
  pushNotificationBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
    | Notification.DEFAULT_VIBRATE);
  pushNotificationBuilder.setStatusbarIcon(R.drawable.icon_notifaction);
  PushManager.setNotificationBuilder(activity, 1, pushNotificationBuilder);
  // The key is read from the activity by Utils.getMetaValue under the name api_key.
  PushManager.startWork(activity.getApplicationContext(),
		  	0, Utils.getMetaValue(activity, "api_key"));
  PushSettings.enableDebugMode(activity, false);
 }
}
