/*
 * Service that, on each start command, posts a delayed empty message to its ServiceMessageHandler
 * for a random moment on a later day, aimed at the 10 to 18 o'clock window. onCreate sets up the
 * Random and notification manager that the start command uses, and onDestroy removes any message
 * still pending.
 */
package com.melviza.weathercamera.base;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.melviza.weathercamera.util.DateFormatter;

import java.util.Random;

public class WeatherCameraService extends Service {
    Context context;
    NotificationManager notificationManager;
    /**
     * 86400 seconds, one day.
     */
    private final int secondsPerDay = 60 * 60 * 24;
    private final int startHour = 10;
    private final int endHour = 18;
    private long startTime = 0;
    private Random random;

    private Handler handler = new ServiceMessageHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        startTime = System.currentTimeMillis() / 1000;
        random = new Random();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            context = this;
            long delay = 0;
            // The hour is the current one, also for a later onStartCommand.
            int nowHour = Integer.parseInt(DateFormatter.formatHour(System.currentTimeMillis() / 1000));
            // schedule the next push at a random time on the following day
            if (nowHour >= startHour && nowHour < endHour) {
                // Inside the window, e.g. at 14 o'clock the delay is 86400 plus up to 4 hours of
                // seconds, landing tomorrow between about 14 and 18.
                delay = (secondsPerDay + random.nextInt(60 * 60 * (endHour - nowHour)));
            } else if (nowHour < startHour) {
                // Before the window, e.g. at 7 o'clock: 86400 + 3 hours + up to 8 hours, landing
                // tomorrow between about 10 and 18.
                delay = secondsPerDay + (60 * 60 * (startHour - nowHour)) + random.nextInt(60 * 60 * (endHour - startHour));
            } else if (nowHour >= endHour) {
                // After the window, e.g. at 20 o'clock: 86400 + (23 - 20 + 10) = 13 hours + up to
                // 8 hours, landing the day after tomorrow between about 9 and 17.
                delay = secondsPerDay + (60 * 60 * (23 - nowHour + startHour)) + random.nextInt(60 * 60 * 8);
            }
            // The delay is in seconds and the handler needs milliseconds; each start command adds
            // another message without removing earlier ones.
            handler.sendEmptyMessageDelayed(0, delay * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        startTime = 0;
        // Every message sent here uses what = 0, so this clears all pending ones.
        handler.removeMessages(0);
        super.onDestroy();
    }
}
