/*
 * On each broadcast, checks today's weekday and, only on Sunday, posts an auto-cancelling
 * notification showing one of three randomly chosen sunset messages whose tap opens
 * DefaultActivity.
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

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class SunAlarmReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Dividing by 1000 and multiplying back truncates the current time to whole seconds
            // before building the Date.
            long cTime = System.currentTimeMillis() / 1000;
            Date date = new Date(cTime * 1000);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one gives 0 for
            // Sunday and 6 for Saturday.
            int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (week < 0) {
                week = 0;
            }
            // only notify on Sunday
            if (week == 0) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new Notification();
                notification.icon = R.drawable.icon_notifaction;
                notification.defaults = Notification.DEFAULT_LIGHTS;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.when = System.currentTimeMillis();
                Intent startIntent = new Intent(context, DefaultActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, startIntent, 0);
                String title = context.getString(R.string.app_name);
                Random r = new Random();
                // nextInt(3) returns 0, 1 or 2, one index into the three-entry array below.
                int contentsNum = r.nextInt(3);
                int[] contents = {R.string.show_off_a_sunset, R.string.bye_sunset,
                        R.string.capture_a_beautiful_sunset};
                notification.setLatestEventInfo(context, title, context.getString(contents[contentsNum]), pendingIntent);
                // ID 1 keeps this notification apart from those posted with ID 2.
                notificationManager.notify(1, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
