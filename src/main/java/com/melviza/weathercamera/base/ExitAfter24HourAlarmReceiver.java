/*
 * On each broadcast, posts an auto-cancelling notification with the app name and a weather string
 * whose tap opens DefaultActivity.
 */
package com.melviza.weathercamera.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melviza.lndq.R;
import com.melviza.weathercamera.DefaultActivity;

public class ExitAfter24HourAlarmReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Notification notification = new Notification();
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notification.icon = R.drawable.icon_notifaction;
            notification.defaults = Notification.DEFAULT_LIGHTS;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.when = System.currentTimeMillis();
            Intent startIntent = new Intent(context, DefaultActivity.class);
            // Request code 0 and no flags, so an existing matching PendingIntent for
            // DefaultActivity is reused as it is.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, startIntent, 0);
            notification.setLatestEventInfo(context, context.getString(R.string.app_name),
                    context.getString(R.string.s_s_weather), pendingIntent);
            // ID 2 is shared with the wiki push notification, so one replaces the other.
            notificationManager.notify(2, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
