/*
 * Plays a phone and its launcher for the app. pointAt, givePhone, fix and surfaceUp are shared
 * set-up that PushAlarmsTest and StartupScreensTest call as well. pointAt and givePhone always run
 * before any activity is built, and surfaceUp runs after CameraActivity is set up. The start test
 * chains these steps in launch order, waits for the weather, then reads the screen back through
 * writePng and printTexts. The position and zone come from system properties read once at class
 * initialization, so they hold for the whole run.
 */
package com.melviza.weathercamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.stub.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start: plays the phone and its launcher for the app inside Robolectric. Run it with
 * {@code mvn -B test -Dtest=Start}. It starts the server stand-in, points the app's hosts at it,
 * gives the device two cameras, an orientation sensor, storage, a GPS fix and the time zone of that
 * place, launches DefaultActivity as the launcher does, follows its intent to CameraActivity, shows
 * the preview surface, runs the main looper until the weather has arrived, prints the visible texts
 * and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /** Latitude and longitude of the device; override with -Dstart.lat / -Dstart.lng. */
    static final double LAT = Double.parseDouble(System.getProperty("start.lat", "31.2222"));
    /**
     * Parsed during class initialization; a property value that is not a number makes the class
     * fail to initialize.
     */
    static final double LNG = Double.parseDouble(System.getProperty("start.lng", "121.4581"));
    /** The device's time zone; override with -Dstart.tz. */
    static final String ZONE = System.getProperty("start.tz", "Asia/Shanghai");

    @Test
    public void start() throws Exception {
        // The server is stopped in the finally block whether or not the run succeeds.
        StandInServer server = StandInServer.start();
        try {
            pointAt(server.url());
            // The zone is set before anything launches, so every time the app formats follows the
            // chosen place.
            TimeZone.setDefault(TimeZone.getTimeZone(ZONE));
            givePhone(RuntimeEnvironment.getApplication());

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), DefaultActivity.class.getName());
            // setup runs create, start and resume. The start request DefaultActivity makes is then
            // read from its shadow.
            DefaultActivity splash = Robolectric.buildActivity(DefaultActivity.class, launch).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("DefaultActivity started " + next.getComponent().getClassName()
                    + (splash.isFinishing() ? " and finished" : ""));

            // Built from the intent DefaultActivity sent, so CameraActivity receives the same
            // component and extras.
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, next).setup().get();
            // The preview surface is raised before the location is delivered.
            surfaceUp(camera);
            LocationManager lm = (LocationManager) camera.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).simulateLocation(fix());
            // the main looper's clock goes on with the real one, so animations and delayed messages run
            for (int i = 0; i < 200 && (AppState.weather == null || AppState.weather.data == null); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // A fixed further 60 × 50 ms = 3 s lets animations and delayed updates that follow the
            // weather finish.
            for (int i = 0; i < 60; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            View root = camera.getWindow().getDecorView();
            // drawn first: drawing runs the pending scrolls, as the screen's own drawing does
            File png = new File("target/start-screen.png");
            writePng(root, png);
            System.out.println("Screen of " + camera.getClass().getSimpleName() + ":");
            printTexts(root);
            System.out.println("Picture of the screen: " + png.getPath());
        } finally {
            server.stop();
        }
    }

    /**
     * Routes every host field in AppState, and JsUpdater's check URL, to the one server. It must
     * run before activities build their requests.
     */
    static void pointAt(String url) {
        AppState.mapServerUrl = url;
        AppState.wikiUrl = url;
        AppState.adServerUrl = url;
        AppState.foursquareUrl = url;
        AppState.wundergroundUrl = url;
        AppState.googleMapsUrl = url;
        AppState.googleDituUrl = url;
        com.tencent.connect.a.JsUpdater.checkServerUrl = url;
    }

    /**
     * Timestamped now, so the location is never older than the device clock, with 12 m altitude
     * and 5 m accuracy.
     */
    static Location fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        location.setAltitude(12);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** What a phone has: a back and a front camera, an orientation sensor, storage, a GPS fix. */
    static void givePhone(Context context) {
        // Camera ids 0 and 1: the back camera is mounted at 90° and the front one at 270°.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Providers are enabled and a last known location is set, so the app has a position even
        // before any simulated update arrives.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix());
        // Mounted external storage with 100,000 blocks, 50,000 free and 50,000 available. A test
        // re-registers the same path with zeros to make storage full.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    /** What the system does when the camera screen's preview surface shows: created, then sized. */
    static void surfaceUp(Activity activity) {
        // Iterates over a copy of the callbacks, since a callback may add or remove callbacks and
        // changing the live list during the loop could throw ConcurrentModificationException.
        SurfaceView view = (SurfaceView) activity.findViewById(com.melviza.lndq.R.id.cameraView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // After creation comes the size change, 480 × 640 in RGBA_8888; the idle then runs
        // whatever the callbacks posted.
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 640);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void printTexts(View view) {
        // A view that is not shown, or that has no area on screen, is skipped together with its
        // whole subtree, so only visible text is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // The resource entry name is looked up only for positive ids. Newlines are
                // flattened so that each text prints on one line.
                String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
                System.out.println("  [" + id + "] " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static void writePng(View root, File file) throws Exception {
        // A decor view that has not been laid out has width or height 0. The 480 × 800 fallback
        // keeps createBitmap from failing on a zero size.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The parent folder is created first. The quality 100 has no effect, because PNG is
        // lossless.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The stream is closed in finally even if compress throws.
            out.close();
        }
    }
}
