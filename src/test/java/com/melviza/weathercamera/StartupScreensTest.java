/*
 * Checks app start-up and the first screens against one local StandInServer shared by the class.
 * setUp clears PrefsUtil's cached preferences by reflection and resets AppState's language, unit,
 * model and position, since these statics outlive each test's Application; tearDown restores the
 * JVM default locale and zone that tests change. Most tests go through launch, which replays the
 * launcher path from DefaultActivity to CameraActivity and raises the preview surface. They then
 * click through screens and feed the results back with receiveResult. Background work is awaited
 * with waitFor, and Back presses that end in System.exit are caught by pressBackBlockingExit.
 */
package com.melviza.weathercamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.bean.WeatherDataVO;
import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.stub.StandInServer;
import com.melviza.weathercamera.util.ObjectStore;
import com.melviza.weathercamera.util.PrefsUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** App start-up, launch screen, camera host, language and unit screens, rate prompt, prompts. */
@RunWith(RobolectricTestRunner.class)
public class StartupScreensTest {

    /**
     * One server for the whole class, started before the first test and stopped after the last. A
     * test that needs a failing request points mapServerUrl elsewhere instead.
     */
    private static StandInServer server;
    /**
     * Captured when the class loads, before any test changes the default zone or locale.
     */
    private static final java.util.TimeZone ZONE = java.util.TimeZone.getDefault();
    private static final Locale LOCALE = Locale.getDefault();
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // PrefsUtil keeps the preferences object of the first application it saw; this test's
        // application is a new one.
        Field prefs = PrefsUtil.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        // The receiver is null because the field is static. Clearing it makes the next PrefsUtil
        // call load its preferences from this test's application.
        prefs.set(null, null);
        Start.pointAt(server.url());
        Start.givePhone(app);
        // en-US, unit 0 and model 0 are the baseline the screen asserts start from; the position
        // is Start's coordinates.
        AppState.language = "en-US";
        AppState.temperatureUnit = 0;
        AppState.modelIndex = 0;
        AppState.latitude = Start.LAT;
        AppState.longitude = Start.LNG;
    }

    @After
    public void tearDown() {
        Locale.setDefault(LOCALE);
        java.util.TimeZone.setDefault(ZONE);
    }

    @Test
    public void startUpMakesFoldersAndRestoresSettings() {
        // Screen settings go into "weathercamera" and push ids into the default preferences, both
        // with commit so they are on disk before onCreate reads them again.
        app.getSharedPreferences("weathercamera", 0).edit().putInt("curmodel", 1).putBoolean("fasionunlock", true)
                .putString("curlanguage", "ja-JP").putInt("curtempunits", 1).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("appid", "app-1")
                .putString("channel_id", "chan-2").putString("user_id", "user-3").commit();
        app.onCreate(); // the next process start

        // Start-up must create weatherphotos with compress and temp subfolders and a .nomedia
        // file, create DCIM/Camera, and set photoDir to weatherphotos.
        File photos = new File(Environment.getExternalStorageDirectory(), "weatherphotos");
        assertTrue(new File(photos, "compress").isDirectory());
        assertTrue(new File(photos, "temp").isDirectory());
        assertTrue(new File(photos, ".nomedia").isFile());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").isDirectory());
        assertEquals(photos.getPath(), AppState.photoDir);
        assertEquals(1, AppState.modelIndex);
        // The stored "fasionunlock" value must end up in flashOn.
        assertTrue(AppState.flashOn);
        assertEquals("app-1", AppState.pushAppId);
        assertEquals("chan-2", AppState.pushChannelId);
        assertEquals("user-3", AppState.pushUserId);
        assertEquals("ja-JP", AppState.language);
        // curlanguage "ja-JP" must also switch the JVM default locale to Locale.JAPAN.
        assertEquals(Locale.JAPAN, Locale.getDefault());
        assertEquals(1, AppState.temperatureUnit);
    }

    @Test
    public void launchScreenCountsRunStartsCameraAndBackLeaves() {
        // One DefaultActivity launch must raise runnum from 2 to 3.
        PrefsUtil.putInt("runnum", 2);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, DefaultActivity.class.getName());
        DefaultActivity splash = Robolectric.buildActivity(DefaultActivity.class, launch).setup().get();
        assertEquals(3, PrefsUtil.getInt("runnum"));
        assertEquals(splash.getWindowManager().getDefaultDisplay().getWidth(), AppState.screenWidth);
        assertTrue(AppState.screenHeight > 0);
        assertEquals(CameraActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // On the launch screen Back must end the process and leave a home-category intent in the
        // queue.
        pressBackBlockingExit(splash, true);
        assertTrue(shadowOf(splash).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void cameraHostAddsFragmentOnceAndBackClosesPhotoFirst() throws Exception {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class)).setup();
        idle();
        CameraActivity camera = controller.get();
        assertNotNull(camera.toolBox);
        // Up to 100 × 20 ms = 2 s for the activity to obtain its push key.
        for (int i = 0; i < 100 && PushManager.apiKey == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("stand-in-api-key", PushManager.apiKey);
        // recreate destroys and rebuilds the activity. The content view must still hold one child,
        // so the fragment is not added a second time.
        camera = controller.recreate().get();
        idle();
        Start.surfaceUp(camera);
        assertEquals(1, ((ViewGroup) camera.findViewById(android.R.id.content)).getChildCount());

        // A photo from the album puts the screen in photo mode.
        File jpeg = new File(app.getCacheDir(), "album.jpg");
        java.io.FileOutputStream out = new java.io.FileOutputStream(jpeg);
        android.graphics.Bitmap.createBitmap(800, 600, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        CameraFragment fragment = fragment(camera);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(pick, 1);
        Intent request = shadowOf(camera).getNextStartedActivity();
        // receiveResult matches the recorded request and routes the data through the activity to
        // the fragment.
        shadowOf(camera).receiveResult(request, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(jpeg)));
        idle();
        assertTrue(fragment.photoModeOn);

        // The first Back only leaves photo mode, neither exiting nor starting anything; the second
        // Back exits and starts home.
        pressBackBlockingExit(camera, false);
        assertFalse(fragment.photoModeOn);
        assertNull(shadowOf(camera).getNextStartedActivity());
        pressBackBlockingExit(camera, true);
        assertTrue(shadowOf(camera).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void languageScreenSavesChoiceAndCameraFollows() {
        AppState.language = "zh-CN";
        CameraActivity camera = launch();
        TextView shareTxt = (TextView) camera.findViewById(R.id.share_txt);
        assertEquals(app.getString(R.string.friend_group), shareTxt.getText().toString());

        // Back leaves everything as it was.
        Intent request = open(camera, LanguageActivity.class, 5);
        // Built from the recorded request. zhCheck starts checked because the language is zh-CN.
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, request).setup().get();
        assertTrue(screen.zhCheck.isChecked());
        // Choosing English then pressing Back cancels: the result is RESULT_CANCELED and the
        // language stays zh-CN.
        screen.findViewById(R.id.en_layout).performClick();
        screen.findViewById(R.id.back_layout).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("zh-CN", AppState.language);

        request = open(camera, LanguageActivity.class, 5);
        screen = Robolectric.buildActivity(LanguageActivity.class, request).setup().get();
        screen.findViewById(R.id.en_layout).performClick();
        assertTrue(screen.enCheck.isChecked());
        assertFalse(screen.zhCheck.isChecked());
        // OK stores "en", not "en-US", under curlanguage and sets the default locale to "en".
        screen.findViewById(R.id.ok_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("en", AppState.language);
        assertEquals("en", app.getSharedPreferences("weathercamera", 0).getString("curlanguage", null));
        assertEquals("en", Locale.getDefault().toString());

        // Clearing the weather lets waitFor detect the new fetch that the language result
        // triggers.
        AppState.weather = null;
        shadowOf(camera).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(new Check() { public boolean ok() { return AppState.weather != null; } });
        // share_txt switches to "FaceBook" and the top title to the English drawable.
        assertEquals("FaceBook", shareTxt.getText().toString());
        assertEquals(R.drawable.img_top_title_en, shadowOf(camera.findViewById(R.id.img_top).getBackground()).getCreatedFromResId());
        // The weather is fetched again, now in English.
        String condition = AppState.weather.data.curCodeInfo;
        // Only printable ASCII, space through tilde, is allowed, so the fetched condition text
        // must be in English.
        assertTrue(condition, condition.matches("[\\x20-\\x7e]+"));
    }

    @Test
    public void unitScreenSavesFahrenheitAndTemplatesFollow() {
        // The cached WeatherVO is stored under "weather" before launch, so the screen shows 20°
        // from it.
        WeatherVO cached = new WeatherVO();
        cached.data = new WeatherDataVO();
        cached.data.curTemp = 20;
        cached.data.cityName = "Shanghai";
        cached.data.state = "0";
        ObjectStore.saveObject(cached, "weather");
        CameraActivity camera = launch();
        assertEquals("20°", visibleText(camera.getWindow().getDecorView(), R.id.temperature_now_txt));

        Intent request = open(camera, UnitActivity.class, 4);
        UnitActivity screen = Robolectric.buildActivity(UnitActivity.class, request).setup().get();
        // chk_temp_unit starts checked while the unit is 0.
        CheckBox celsius = (CheckBox) screen.findViewById(R.id.chk_temp_unit);
        assertTrue(celsius.isChecked());
        // Toggling and then pressing Back cancels, so the unit stays 0.
        celsius.performClick();
        screen.findViewById(R.id.back_layout).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(0, AppState.temperatureUnit);

        request = open(camera, UnitActivity.class, 4);
        screen = Robolectric.buildActivity(UnitActivity.class, request).setup().get();
        screen.findViewById(R.id.chk_temp_unit).performClick();
        screen.findViewById(R.id.ok_btn).performClick();
        // Toggling and then pressing OK sets unit 1 and saves it under curtempunits.
        assertEquals(1, AppState.temperatureUnit);
        assertEquals(1, app.getSharedPreferences("weathercamera", 0).getInt("curtempunits", -1));
        shadowOf(camera).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        // After the result arrives the same reading shows in Fahrenheit: 20 × 9/5 + 32 = 68.
        assertEquals("68°", visibleText(camera.getWindow().getDecorView(), R.id.temperature_now_txt));
    }

    @Test
    public void ratePromptAfterFourthRunOnceOpensMarket() {
        // Each launch raises runnum by one. The first launch makes it 3 and shows no dialog, the
        // second makes it 4 and shows the rate prompt, and the third makes it 5 and shows none
        // again.
        PrefsUtil.putInt("runnum", 2);
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        CameraActivity camera = launch();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("喜欢我，给个评分吧!", shadowOf(rate).getMessage().toString());
        // The positive button must start a VIEW intent for this package's store page.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent market = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        // Forgets the recorded dialog, so a null after the third launch means that launch showed
        // none.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void promptsLocationOffAndNoWeatherNoNetwork() {
        // Both location providers are off and there is no active network.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept, so it can be restored later to let Retry succeed.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai")); // the app's own server
        CameraActivity camera = launch();
        CameraFragment fragment = fragment(camera);

        // The positive button of the location_no_open dialog must open the location source
        // settings.
        AlertDialog location = dialogSaying(R.string.location_no_open);
        location.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(camera).getNextStartedActivity().getAction());

        // The negative button of the weather error dialog must set modelIndex to 5 and leave the
        // fragment with 6 pages.
        AlertDialog retry = dialogSaying(R.string.get_weatherinfo_error);
        retry.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(5, AppState.modelIndex);
        assertEquals(6, fragment.pageViews.size());
        shadowOf(cm).setActiveNetworkInfo(network); // the network is back, then Retry
        // Clearing the weather lets waitFor see the new fetch, which must report Shanghai.
        AppState.weather = null;
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(new Check() { public boolean ok() { return AppState.weather != null; } });
        assertEquals("Shanghai", AppState.weather.data.cityName);
    }

    @Test
    public void weatherErrorOffersRetryAndLowStorageWarns() throws Exception {
        // Port 0 lets the system pick a free loopback port. Closing the socket at once leaves a
        // port nobody listens on, so requests to it are refused.
        java.net.ServerSocket gone = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        gone.close(); // the app's server does not answer
        AppState.mapServerUrl = "http://127.0.0.1:" + gone.getLocalPort() + "/";
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai")); // the app's own server
        CameraActivity camera = launch();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(Start.fix());
        final CameraFragment fragment = fragment(camera);
        // The error dialog follows a failed request, so this waits for any dialog, then requires
        // the weather error dialog and a hidden loading layout.
        waitFor(new Check() { public boolean ok() { return ShadowAlertDialog.getLatestAlertDialog() != null; } });
        dialogSaying(R.string.get_weatherinfo_error);
        assertEquals(View.GONE, fragment.mLoadingLayout.getVisibility());

        // Zero free and available blocks make storage full, so the camera button must toast
        // insufficient_storage_space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
        camera.findViewById(R.id.camera_btn).performClick();
        idle();
        assertEquals(app.getString(R.string.insufficient_storage_space), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers --------------------------------------------------------------------------

    private CameraActivity launch() {
        // Same launcher intent as Start uses. The camera is built from DefaultActivity's start,
        // idled once, and then has its surface raised.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, DefaultActivity.class.getName());
        DefaultActivity splash = Robolectric.buildActivity(DefaultActivity.class, launch).setup().get();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        Start.surfaceUp(camera);
        return camera;
    }

    /**
     * Searches the shown dialogs for an AlertDialog whose custom view holds R.id.content with
     * exactly the given text. fail throws, so the null return is never reached.
     */
    private static AlertDialog dialogSaying(int text) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View view = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getView() : null;
            if (view != null && view.findViewById(R.id.content) != null && RuntimeEnvironment.getApplication().getString(text)
                    .equals(((TextView) view.findViewById(R.id.content)).getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        fail("no dialog saying " + RuntimeEnvironment.getApplication().getString(text));
        return null;
    }

    private static CameraFragment fragment(CameraActivity camera) {
        // The fragment is looked up under CameraActivity's simple class name as its tag.
        return (CameraFragment) camera.getSupportFragmentManager().findFragmentByTag(CameraActivity.class.getSimpleName());
    }

    /** Opens a settings screen for a result from the camera screen, the way a caller would. */
    private static Intent open(CameraActivity camera, Class<?> screen, int requestCode) {
        // Started through the fragment, so the result returns to it. The recorded intent both
        // builds the settings screen and is matched later by receiveResult.
        fragment(camera).startActivityForResult(new Intent(camera, screen), requestCode);
        return shadowOf(camera).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the text of the first shown TextView with the id. A hidden
     * view hides its whole subtree, and the method returns null when nothing matches.
     */
    private static String visibleText(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id && view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = visibleText(((ViewGroup) view).getChildAt(i), id);
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Presses Back; System.exit is turned into an exception for this call only. */
    @SuppressWarnings("removal")
    private static void pressBackBlockingExit(Activity activity, boolean exitExpected) {
        // The previous manager is restored in finally, so only this one press runs under the
        // blocking manager.
        final SecurityManager before = System.getSecurityManager();
        // checkExit throws, so System.exit surfaces as a SecurityException. The empty permission
        // checks let every other operation proceed, but the JVM must still allow installing a
        // SecurityManager at run time.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
        });
        boolean exited = false;
        try {
            // DefaultActivity receives a raw Back key-down; other screens receive onBackPressed.
            if (activity instanceof DefaultActivity) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                activity.onBackPressed();
            }
        } catch (SecurityException e) {
            exited = true;
        } finally {
            System.setSecurityManager(before);
        }
        // Idles after the manager is restored, so work posted by the press runs before the exit
        // outcome is compared.
        idle();
        assertEquals(exitExpected, exited);
    }

    interface Check { boolean ok(); }

    /**
     * Up to 200 × 25 ms, about 5 s. One more idle after the loop gives the last posted work a
     * chance to run. An interrupted sleep is rethrown unchecked, so callers need no throws clause.
     */
    private static void waitFor(Check check) {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        idle();
        if (!check.ok()) {
            fail("timed out");
        }
    }

    /**
     * Runs every main-looper task already due, without advancing the looper clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
