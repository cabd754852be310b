/*
 * Drives the app's push, alarm and reminder code against a local StandInServer and checks the
 * results in AppState, the default preferences, the server's registrations, the alarm and
 * notification shadows and the queue of started activities. setUp points every host at a fresh
 * server and resets the static AppState fields and PushManager.apiKey; tearDown restores the JVM
 * default time zone and stops the server. Some work runs on the paused main looper and some on
 * other threads, so tests alternate idling the looper with short real sleeps through settle and
 * waitFor. Tests that assert hours or weekdays first pin the default zone, and SystemClock where a
 * fixed date is needed.
 */
package com.melviza.weathercamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.ExitAfter24HourAlarmReceiver;
import com.melviza.weathercamera.base.SunAlarmReceiver;
import com.melviza.weathercamera.base.WeatherCameraService;
import com.melviza.weathercamera.stub.StandInServer;
import com.tencent.b.JsFileList;
import com.tencent.c.StatHelper;
import com.tencent.connect.a.JsUpdater;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Push bind and messages, sunset alarm, reminder service, 24-hour reminder, Tencent fragments. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.melviza.weathercamera.base") // base/ reads Robolectric's device clock
public class PushAlarmsTest {
    /**
     * Action shared by bind answers and tag answers. On this action the content travels as bytes
     * and the error code travels under the "error_msg" extra, as bindAnswer and the set-tags test
     * build it.
     */
    static final String RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    StandInServer server;
    Application app;
    /**
     * Captured when JUnit builds this instance, which it does once per test, so tearDown can undo
     * whatever zone a test set with TimeZone.setDefault.
     */
    TimeZone zone = TimeZone.getDefault();

    /**
     * Static fields in AppState and PushManager can keep values from an earlier test, so each one
     * is set back to empty here. apiKey must start as null, or the polling loops would stop at
     * once on a stale key.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test gets its own server, started before pointAt so its URL is known and stopped in
        // tearDown.
        server = StandInServer.start();
        Start.pointAt(server.url());
        // Cameras, sensors, location providers and storage are registered on this test's
        // application before any activity is built.
        Start.givePhone(app);
        AppState.weather = null;
        AppState.deviceRegistered = false;
        AppState.latitude = 0;
        AppState.longitude = 0;
        AppState.pushAppId = AppState.pushChannelId = AppState.pushUserId = "";
        PushManager.apiKey = null;
    }

    @After
    public void tearDown() {
        // The zone is restored before server.stop, so an exception from stop cannot leave the zone
        // changed for later tests.
        TimeZone.setDefault(zone);
        server.stop();
    }

    // ---- push bind ------------------------------------------------------------------------

    @Test
    public void pushBindBroadcastStoresIdsAndRegisters() throws Exception {
        // The key is polled with plain sleeps and no looper idling, up to 100 × 20 ms = 2 s, so it
        // has to be set without further help from the main looper.
        ActivityController<CameraActivity> camera = cameraWithFix();
        for (int i = 0; i < 100 && PushManager.apiKey == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("stand-in-api-key", PushManager.apiKey);
        // The builder registered under id 1 must use the custom layout, the title view and exactly
        // the auto-cancel flag.
        CustomPushNotificationBuilder builder = PushManager.notificationBuilders.get(1);
        assertEquals(R.layout.notification_custom_builder, builder.layoutResId);
        assertEquals(R.id.notification_title, builder.titleViewId);
        assertEquals(Notification.FLAG_AUTO_CANCEL, builder.notificationFlags);

        // Error code 30607: the ids in AppState stay empty and neither channel_id nor a true
        // bind_flag is written.
        app.sendBroadcast(bindAnswer(30607, "{\"request_id\":\"1\",\"error_msg\":\"bind failed\"}"));
        settle(5);
        assertEquals("", AppState.pushChannelId);
        assertFalse(prefs().contains("channel_id"));
        assertFalse(prefs().getBoolean("bind_flag", false));

        // Error code 0 with response_params: appid, channel_id and user_id go to AppState and the
        // default preferences, bind_flag becomes true and the server receives a registration.
        app.sendBroadcast(bindAnswer(0, "{\"request_id\":\"2\",\"response_params\":"
                + "{\"appid\":\"A1\",\"channel_id\":\"C1\",\"user_id\":\"U1\"}}"));
        // Registration needs a network round trip, so this waits up to about 5 s for
        // deviceRegistered.
        waitFor(new Check() { public boolean ok() { return AppState.deviceRegistered; } });
        assertEquals("A1", AppState.pushAppId);
        assertEquals("C1", AppState.pushChannelId);
        assertEquals("U1", AppState.pushUserId);
        assertEquals("C1", prefs().getString("channel_id", null));
        assertEquals("U1", prefs().getString("user_id", null));
        assertTrue(prefs().getBoolean("bind_flag", false));
        // The server files registrations under "channelId/userId", here "C1/U1".
        assertEquals("U1", server.registrations.get("C1/U1").get("userId"));
        // The controller builds the camera without recording a start, so this CameraActivity start
        // comes from handling the bind answer.
        assertEquals(CameraActivity.class.getName(), nextStarted().getComponent().getClassName());
        camera.pause().stop().destroy();
    }

    @Test
    public void pushBindResponseToCameraActivityStoresIdsAndRegisters() throws Exception {
        // The same bind flow delivered as a new intent to CameraActivity. Here the code sits under
        // "errcode" and the content is a String, not bytes.
        ActivityController<CameraActivity> camera = cameraWithFix();
        camera.newIntent(new Intent("bccsclient.action.RESPONSE").putExtra("method", "method_bind")
                .putExtra("errcode", 30607).putExtra("content", "{}"));
        // newIntent runs on this thread, so the failed answer can be checked without waiting:
        // pushUserId stays empty.
        assertEquals("", AppState.pushUserId);
        camera.newIntent(new Intent("bccsclient.action.RESPONSE").putExtra("method", "method_bind")
                .putExtra("errcode", 0).putExtra("content",
                        "{\"response_params\":{\"appid\":\"A2\",\"channel_id\":\"C2\",\"user_id\":\"U2\"}}"));
        waitFor(new Check() { public boolean ok() { return AppState.deviceRegistered; } });
        assertEquals("C2", AppState.pushChannelId);
        assertEquals("A2", prefs().getString("appid", null));
        // The registration stored under "C2/U2" must carry the channel id.
        assertEquals("C2", server.registrations.get("C2/U2").get("channelId"));
        camera.pause().stop().destroy();
    }

    // ---- push messages --------------------------------------------------------------------

    @Test
    public void pushMessagesNotifyAndOpenCamera() throws Exception {
        app.sendBroadcast(wikiMessage("Fog", server.url() + "wiki/fog"));
        settle(2);
        // Drains the start from the first message, so later reads see only what the second message
        // and the click produce.
        nextStarted();
        app.sendBroadcast(wikiMessage("Rainbow", server.url() + "wiki/wikis.jsp"));
        settle(2);
        // Both messages post under notification id 2, so the later one must replace the first: the
        // title comes from "title", the text from "description", and the content intent must open
        // WikiWebView with the newer wikiUrl.
        Notification wiki = notification(2);
        assertNotNull(wiki);
        assertEquals("Rainbow", shadowOf(wiki).getContentTitle());
        assertEquals("After the rain", shadowOf(wiki).getContentText());
        // the newest message's page, not the first one's
        Intent page = shadowOf(wiki.contentIntent).getSavedIntent();
        assertEquals(WikiWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "wiki/wikis.jsp", page.getStringExtra("url"));
        // Each message also starts CameraActivity.
        assertEquals(CameraActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A notification click carries its title and content as extras into the CameraActivity it
        // starts.
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
                .putExtra("notification_title", "Sunny").putExtra("notification_content", "Go out"));
        settle(2);
        boolean withTitle = false;
        // Accepts any number of queued starts: every one must be CameraActivity, and at least one
        // must carry both extras.
        for (Intent started; (started = nextStarted()) != null; ) {
            assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
            withTitle |= "Sunny".equals(started.getStringExtra("notification_title"))
                    && "Go out".equals(started.getStringExtra("notification_content"));
        }
        assertTrue(withTitle);

        // A set-tags answer with a per-tag result list must also start CameraActivity.
        app.sendBroadcast(new Intent(RECEIVE).putExtra("method", "method_set_tags").putExtra("error_msg", 0)
                .putExtra("content", "{\"response_params\":{\"details\":[{\"tag\":\"t\",\"result\":0}]}}".getBytes()));
        settle(2);
        assertEquals(CameraActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- sunset alarm ----------------------------------------------------------------------

    @Test
    public void weatherSchedulesSunsetAlarm() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the own weather server's zone group
        final ActivityController<CameraActivity> camera = cameraWithFix();
        final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm appears only after the weather has arrived, so this waits for the first
        // scheduled alarm.
        waitFor(new Check() { public boolean ok() { return shadowOf(am).peekNextScheduledAlarm() != null; } });
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Repeats once a day: 24 × 3600 × 1000 = 86,400,000 ms.
        assertEquals(24 * 3600 * 1000L, alarm.interval);
        Calendar sunset = Calendar.getInstance();
        // sunsetTime is in seconds, hence the × 1000.
        sunset.setTimeInMillis(AppState.weather.data.sunsetTime * 1000L);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The trigger must lie within the next 24 h and match sunset's hour and minute in the
        // default zone, that is, the next time the clock shows today's sunset.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() && alarm.triggerAtTime <= System.currentTimeMillis() + alarm.interval);
        assertEquals(sunset.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
        assertEquals(sunset.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
        assertEquals(SunAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Firing runs SunAlarmReceiver. Notification 1 appears only when today is a Sunday, the
        // rule that sunAlarmNotifiesOnSundaysOnly checks on fixed dates.
        shadowOf(am).fireAlarm(alarm);
        settle(1);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY, notification(1) != null);

        // weather updated an hour after today's sunset: the first alarm is tomorrow's sunset
        long passed = System.currentTimeMillis() - 3600 * 1000L;
        // Takes seconds, hence the division. No idling follows, so the peek right after only
        // passes if the new alarm is set during this call; it must be in the future yet keep the
        // past sunset's hour and minute.
        com.melviza.weathercamera.util.WeatherUtils.saveSunsetTime(passed / 1000);
        at.setTimeInMillis(shadowOf(am).peekNextScheduledAlarm().triggerAtTime);
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
        sunset.setTimeInMillis(passed);
        assertEquals(sunset.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
        assertEquals(sunset.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
        camera.pause().stop().destroy();
    }

    /** The device clock is Robolectric's here: 1970-01-03 was a Saturday, 1970-01-04 a Sunday. */
    @Test
    public void sunAlarmNotifiesOnSundaysOnly() throws Exception {
        // In UTC the epoch days fall on calendar days. 2 d + 18 h = 237,600,000 ms is Saturday
        // 18:00, so notification 1 must not appear.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        SystemClock.setCurrentTimeMillis(Duration.ofDays(2).plusHours(18).toMillis());
        app.sendBroadcast(new Intent(app, SunAlarmReceiver.class));
        settle(1);
        assertNull(notification(1));
        // 3 d + 18 h = 324,000,000 ms is Sunday 18:00, so notification 1 is posted.
        SystemClock.setCurrentTimeMillis(Duration.ofDays(3).plusHours(18).toMillis());
        app.sendBroadcast(new Intent(app, SunAlarmReceiver.class));
        settle(1);
        Notification n = notification(1);
        assertNotNull(n);
        assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle());
        // Any of the three sunset texts is accepted, because the test does not pin which one is
        // chosen.
        String text = shadowOf(n).getContentText().toString();
        assertTrue(text, text.equals(app.getString(R.string.show_off_a_sunset))
                || text.equals(app.getString(R.string.bye_sunset))
                || text.equals(app.getString(R.string.capture_a_beautiful_sunset)));
        assertOpensLaunchScreen(n);
    }

    // ---- daily reminder service ------------------------------------------------------------

    @Test
    public void reminderServiceNotifiesNextDayBetweenTenAndSix() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 4 d + 14 h in UTC is Monday 1970-01-05 14:00.
        SystemClock.setCurrentTimeMillis(Duration.ofDays(4).plusHours(14).toMillis());
        // startCommand(0, 1) passes flags 0 and startId 1.
        Robolectric.buildService(WeatherCameraService.class).create().startCommand(0, 1);
        // The reminder is a delayed main-looper task. Its due time is read as the looper's next
        // task time and then treated as a wall-clock instant.
        Duration due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(due.toMillis());
        // It must fall on the 6th, between 14:00 and 18:00, which is a delay of 24 to 28 hours
        // from the start.
        assertEquals(6, at.get(Calendar.DAY_OF_MONTH));
        assertTrue(at.get(Calendar.HOUR_OF_DAY) >= 14 && at.get(Calendar.HOUR_OF_DAY) < 18);
        // Idles to one second before the due time, when nothing may be posted yet. The final
        // second then delivers notification 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due.toMillis() - SystemClock.uptimeMillis() - 1000));
        assertNull(notification(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Notification n = notification(1);
        assertNotNull(n);
        assertEquals(app.getString(R.string.s_s_weather), shadowOf(n).getContentText());
        assertOpensLaunchScreen(n);
    }

    /** Started before 10:00 the reminder falls in tomorrow's 10-18 window; started at 18:xx one is still set. */
    @Test
    public void reminderServiceFromEarlyMorningAndSixPm() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 4 d + 8 h in UTC is 1970-01-05 08:00, before the 10:00 window opens.
        SystemClock.setCurrentTimeMillis(Duration.ofDays(4).plusHours(8).toMillis());
        // Twenty fresh services, so any spread in the chosen delay is exercised. Each one must
        // land on the 6th between 10:00 and 18:00, and each is destroyed before the next starts.
        for (int i = 0; i < 20; i++) {
            ServiceController<WeatherCameraService> service =
                    Robolectric.buildService(WeatherCameraService.class).create().startCommand(0, 1);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
            assertEquals(6, at.get(Calendar.DAY_OF_MONTH));
            assertTrue(at.getTime().toString(), at.get(Calendar.HOUR_OF_DAY) >= 10 && at.get(Calendar.HOUR_OF_DAY) < 18);
            service.destroy();
        }
        // At 18:30 on the 5th the test only requires that some task is still scheduled in the
        // future.
        SystemClock.setCurrentTimeMillis(Duration.ofDays(4).plusHours(18).plusMinutes(30).toMillis());
        Robolectric.buildService(WeatherCameraService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
    }

    // ---- 24-hour reminder ------------------------------------------------------------------

    @Test
    public void exitAfter24HourAlarmNotifies() throws Exception {
        // The broadcast names the receiver by class. It must post notification 2 with the app name
        // as title and s_s_weather as text.
        app.sendBroadcast(new Intent(app, ExitAfter24HourAlarmReceiver.class));
        settle(1);
        Notification n = notification(2);
        assertNotNull(n);
        assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle());
        assertEquals(app.getString(R.string.s_s_weather), shadowOf(n).getContentText());
        assertOpensLaunchScreen(n);
    }

    // ---- Tencent fragments -----------------------------------------------------------------

    @Test
    public void jsUpdaterInstallsNewerBundleAndStatReports() throws Exception {
        // The asserts follow checkUpdate with no waiting, so the update check completes within the
        // call.
        JsUpdater updater = new JsUpdater(app);
        updater.checkUpdate();
        // After the update check the store must report "3" and hold js.zip. installJs must then
        // place every JsFileList name as a file and delete the zip.
        com.tencent.jsutil.e store = com.tencent.jsutil.e.a(app);
        assertEquals("3", store.a());
        assertTrue(new File(store.e(), "js.zip").isFile());
        assertTrue(updater.installJs());
        for (String name : JsFileList.files) {
            assertTrue(name, new File(store.d(), name).isFile());
        }
        assertFalse(new File(store.e(), "js.zip").exists());

        com.tencent.tauth.c qq = new com.tencent.tauth.c("100");
        // commit writes synchronously, so the flag is in place before trackEvent runs. The file
        // name carries the same "100" as the object built above.
        app.getSharedPreferences("OpenConfig_100", Context.MODE_PRIVATE).edit()
                .putBoolean("Common_ta_enable", true).commit();
        StatHelper.trackEvent(app, qq, "share", "qq");
        // trackEvent must switch StatConfig.enabled on and append an event whose first element is
        // "share".
        assertTrue(com.tencent.stat.StatConfig.enabled);
        assertEquals("share", com.tencent.stat.StatService.events.get(com.tencent.stat.StatService.events.size() - 1).get(0));
    }

    // ---- helpers ---------------------------------------------------------------------------

    interface Check {
        /**
         * Condition that waitFor polls until it returns true.
         */
        boolean ok();
    }

    /**
     * Builds CameraActivity through create, start and resume, then delivers Start.fix(). One
     * settle round lets the resulting main-looper work run before the caller continues.
     */
    ActivityController<CameraActivity> cameraWithFix() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // base/ on today's date too
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class)).setup();
        LocationManager lm = (LocationManager) camera.get().getSystemService(Context.LOCATION_SERVICE);
        // Delivered only after setup, so the activity is already running when the location
        // arrives.
        shadowOf(lm).simulateLocation(Start.fix());
        settle(1);
        return camera;
    }

    /**
     * Up to 200 rounds of an idle followed by a 25 ms sleep, about 5 s in all, so both main-looper
     * tasks and other threads can progress. The final assert reports a timeout.
     */
    static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(check.ok());
    }

    /**
     * A fixed number of rounds with no condition: each round idles the main looper, then sleeps 20
     * ms for other threads.
     */
    static void settle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * custom_content is a string that holds more JSON, so its inner quotes are escaped twice, once
     * for Java and once for the outer JSON. The description is always "After the rain", which the
     * message test asserts.
     */
    static Intent wikiMessage(String title, String url) {
        return new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", "{\"title\":\""
                + title + "\",\"description\":\"After the rain\",\"custom_content\":\"{\\\"wikiUrl\\\":\\\"" + url + "\\\"}\"}");
    }

    /**
     * Builds a bind answer on the RECEIVE action, with the code under "error_msg" and the content
     * as bytes.
     */
    static Intent bindAnswer(int errorCode, String content) {
        return new Intent(RECEIVE).putExtra("method", "method_bind").putExtra("error_msg", errorCode)
                .putExtra("content", content.getBytes());
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Removes and returns one queued activity start from the application's shadow, or null when
     * none is left.
     */
    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The notification posted under this id, or null when none is.
     */
    Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * The notification's content intent must target DefaultActivity.
     */
    static void assertOpensLaunchScreen(Notification n) {
        assertEquals(DefaultActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
