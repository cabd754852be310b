/*
 * Runs CameraActivity and its CameraFragment under Robolectric against a local StandInServer,
 * checking location fixes, weather loading, device registration, the dictionary download and the
 * templates drawn over the photo. setUp resets the static AppState fields and the default time
 * zone. Each test then launches the activity, feeds a fix through the shadow LocationManager and
 * polls the main looper until background work lands in AppState or in the fragment's page views.
 * Helpers fake touches, NV21 preview frames and JPEG shots. Two Robolectric shadows stand in for
 * the native JPEG encoder and face finder so the colour and face paths run. tearDown restores the
 * zone and stops the server.
 */
package com.melviza.weathercamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.stub.StandInServer;
import com.melviza.weathercamera.util.ObjectStore;
import com.melviza.weathercamera.util.PrefsUtil;

import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Weather, location and the templates over the photo, each run from its start. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTemplatesTest {
    /**
     * Created fresh in setUp for each test; its registrations map is read by the key
     * "channel/user".
     */
    StandInServer server;
    /**
     * The JVM-wide default zone from before the test, put back in tearDown so the zone a test
     * picks does not leak into later tests.
     */
    TimeZone zone;
    CameraActivity camera;
    /**
     * The fragment found by its tag after launch; it stays null until launch runs, so page,
     * chooseFamily and the shoot helpers need launch first.
     */
    CameraFragment f;
    /**
     * Counts the fixes within one test so that each fix's time is 11 s later than the one before.
     */
    int fixes;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The server must be started first, because its url is only known afterwards.
        Start.pointAt(server.url());
        Start.givePhone(RuntimeEnvironment.getApplication());
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // a phone at the default fix
        // AppState is static and outlives a test, so cached weather, place and dictionary are
        // cleared here; otherwise a fix could skip loading.
        AppState.weather = null;
        // With no stored place, the first fix of a test always counts as a new place.
        AppState.latitude = AppState.longitude = 0;
        AppState.language = "en";
        AppState.modelIndex = 0;
        AppState.temperatureUnit = 0;
        // Cleared so registration assertions only pass on a registration made during this test.
        AppState.deviceRegistered = false;
        // These two ids form the key "chan-1/user-1" under which the server records the
        // registration.
        AppState.pushChannelId = "chan-1";
        AppState.pushUserId = "user-1";
        AppState.dictionary = null;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume; surfaceUp then brings up the
     * camera surface.
     */
    void launch() {
        camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)).setup().get();
        f = (CameraFragment) camera.getSupportFragmentManager().findFragmentByTag("CameraActivity");
        Start.surfaceUp(camera);
    }

    /**
     * Idling 11 s lets the listener's interval pass before the fix is delivered. The location's
     * time then moves forward by 11 s per fix so far; for example, the second fix in a test gets
     * 22000 ms added.
     */
    void fix(Location location) throws Exception {
        LocationManager lm = (LocationManager) camera.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // past the listener's 10 s
        location.setTime(location.getTime() + (++fixes) * 11000L);
        // Stamps the fix with the emulated device's current elapsed clock.
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(location);
    }

    /**
     * Keeps every other field of Start.fix() and replaces only the coordinates.
     */
    static Location at(double lat, double lng) {
        Location l = Start.fix();
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /**
     * Runs up to 100 rounds of idling the main looper, checking, then sleeping 30 ms, which gives
     * background threads about 3 s of wall time. It returns false instead of failing, so callers
     * that need the condition wrap it in assertTrue, and poll(() -> false) simply waits the full
     * time.
     */
    static boolean poll(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return true;
            Thread.sleep(30);
        }
        return false;
    }

    void launchWithWeather() throws Exception {
        launch();
        fix(Start.fix());
        assertTrue("weather arrived", poll(() -> AppState.weather != null && AppState.weather.data != null));
        // The result is not asserted: if the first page never attaches, the test still goes on
        // after about 3 s.
        poll(() -> false == f.taskStarted && page(0).getParent() != null);
    }

    /**
     * Reads the pages of the current family; an index past their count throws.
     */
    View page(int i) {
        return f.pageViews.get(i);
    }

    /**
     * Returns null when the page has no view with that id.
     */
    static String text(View page, int id) {
        TextView t = (TextView) page.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    // A fix stores the place, loads weather when none is cached, and registers
    // the device; a nearby fix with fresh weather loads nothing, a move over 5 km reloads.
    @Test
    public void locationFixLoadsWeatherAndRegisters() throws Exception {
        launch();
        fix(Start.fix());
        // Both conditions are awaited together, because weather and registration arrive from
        // background work.
        assertTrue(poll(() -> AppState.weather != null && AppState.deviceRegistered));
        assertEquals(Start.LAT, AppState.latitude, 1e-9);
        assertEquals(Start.LNG, AppState.longitude, 1e-9);
        assertEquals("Shanghai", AppState.weather.data.cityName);
        // The server records the fix's coordinates as "lat,lng" under the registration's key.
        assertTrue(server.registrations.get("chan-1/user-1").get("latlng").startsWith("31.2222,121.4581"));

        // This marker survives only if no reload happens; any reload replaces the weather object.
        AppState.weather.data.cityName = "kept";
        // A 0.01° step in latitude is about 1.1 km, well under 5 km, so the fresh cached weather
        // is kept.
        fix(at(Start.LAT + 0.01, Start.LNG));
        // Waits the full poll time so that any reload would already have landed before the check.
        poll(() -> false);
        assertEquals("kept", AppState.weather.data.cityName);

        // A fix far more than 5 km from the first place, so a reload is expected.
        fix(at(39.9042, 116.4074));
        poll(() -> false);
        assertTrue(poll(() -> !"kept".equals(AppState.weather.data.cityName)));
        assertEquals("Beijing", AppState.weather.data.cityName);
    }

    // A refused registration is retried through the handler (message 23).
    @Test
    public void failedRegistrationRetries() throws Exception {
        // With the user id "null" the registration fails, as the assertFalse below requires.
        AppState.pushUserId = "null";
        launch();
        fix(Start.fix());
        assertTrue(poll(() -> AppState.weather != null));
        assertFalse(AppState.deviceRegistered);
        // The retry picks up the id current at the time it runs, so the server records it under
        // the new key.
        AppState.pushUserId = "user-2";
        assertTrue(poll(() -> AppState.deviceRegistered));
        assertNotNull(server.registrations.get("chan-1/user-1".replace("user-1", "user-2")));
    }

    // The own server's weather on the templates, in °C and °F, cached, sunset alarm set.
    @Test
    public void weatherFromServerOnTemplates() throws Exception {
        launchWithWeather();
        WeatherVO w = AppState.weather;
        // The multiple text is built as city, condition, then low~high with a degree sign.
        assertEquals("Shanghai," + w.data.curCodeInfo + "," + w.data.low + "~" + w.data.high + "\u00B0",
                text(page(0), R.id.multiple_txt));
        assertEquals(w.data.curTemp + "\u00B0", text(page(0), R.id.temperature_now_txt));
        assertNotNull(((android.widget.ImageView) page(0).findViewById(R.id.weather_img)).getBackground());
        // The cache file is written off the main thread, so it is polled for.
        assertTrue(poll(() -> ObjectStore.loadObject("weather") != null));
        // The latitude is stored as a float, hence the float cast and the 1e-4 tolerance.
        assertEquals((float) Start.LAT, PrefsUtil.getFloat("lastlat"), 1e-4);
        AlarmManager am = (AlarmManager) camera.getSystemService(Context.ALARM_SERVICE);
        // Waits for the fragment to schedule its sunset alarm.
        assertTrue(poll(() -> shadowOf(am).getNextScheduledAlarm() != null));

        AppState.temperatureUnit = 1;
        // Message 4 makes the fragment redraw the pages with the current unit, as the assertion
        // shows.
        f.handler.sendEmptyMessage(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The conversion must use double division (9 / 5.0). For example, 20 °C gives 20*9/5.0+32
        // = 68.0, shown as "68°". Integer 9/5 would give 1.
        assertEquals(Math.round(w.data.curTemp * 9 / 5.0 + 32) + "\u00B0", text(page(0), R.id.temperature_now_txt));

        // a weather code with no icon in the set clears the icon; the card is still filled
        w.data.curCode = 99;
        // The unit is set back so the temperature is compared in °C.
        AppState.temperatureUnit = 0;
        f.handler.sendEmptyMessage(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((android.widget.ImageView) page(0).findViewById(R.id.weather_img)).getBackground());
        assertEquals(w.data.curTemp + "\u00B0", text(page(0), R.id.temperature_now_txt));
    }

    // Error answer: the server's message is shown.
    @Test
    public void weatherErrorAnswerShowsItsMessage() throws Exception {
        launch();
        // A latitude of 95 lies outside -90..90; the server answers with an error whose message is
        // toasted.
        fix(at(95, 121));
        assertTrue(poll(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("latlng missing or not lat,lng", ShadowToast.getTextOfLatestToast());
        // No weather is stored when the answer is an error.
        assertNull(AppState.weather);
    }

    // Outside the first time-zone group Wunderground and the reverse geocode fill the weather.
    @Test
    public void fallbackWeatherOutsideGroupOne() throws Exception {
        // Setting the zone before launch routes loading to the fallback sources; tearDown restores
        // the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        launchWithWeather();
        assertTrue(poll(() -> "Shanghai".equals(AppState.weather.data.cityName)));
        // Only bounds are checked, since the fallback's values are not fixed.
        assertTrue(AppState.weather.data.curCode >= 0);
        assertTrue(AppState.weather.data.high >= AppState.weather.data.low);
        assertTrue(poll(() -> text(page(0), R.id.multiple_txt).startsWith("Shanghai,")));
    }

    // The dictionary is downloaded at start, kept in AppState and the "dic" file.
    @Test
    public void dictionaryDownloaded() throws Exception {
        launch();
        // The download starts at launch, without waiting for a location fix.
        assertTrue(poll(() -> AppState.dictionary != null));
        assertEquals(0, AppState.dictionary.result);
        assertFalse(AppState.dictionary.data.dic.isEmpty());
        assertTrue(poll(() -> ObjectStore.loadObject("dic") != null));
    }

    /**
     * Opens the set button's menu and clicks the icon view stored in the chosen item's map. The
     * item is a menu position, not a modelIndex: item 2 selects modelIndex 5.
     */
    void chooseFamily(int item) {
        f.getView().findViewById(R.id.set_btn).performClick();
        ((View) f.menu.getItems().get(item).get("icon")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The set button's menu picks the family; its pages are rendered and the choice saved.
    @Test
    public void templateFamilyChosenFromMenu() throws Exception {
        launchWithWeather();
        chooseFamily(1);
        assertEquals(1, AppState.modelIndex);
        // Family 1 renders four pages.
        assertEquals(4, f.pageViews.size());
        assertEquals(1, PrefsUtil.getInt("curmodel"));
        assertTrue(poll(() -> (AppState.weather.data.curTemp + "\u00B0").equals(text(page(0), R.id.temperature_now_txt))));
    }

    // Swiping moves the page dots and the style code; the hint goes after 3 s.
    @Test
    public void swipeTemplates() throws Exception {
        launchWithWeather();
        // Expected scroll is currentItem × (width + margin); on item 0 this is 0.
        int shown = f.mModelPager.getCurrentItem() * (f.mModelPager.getWidth() + f.mModelPager.getPageMargin());
        assertEquals("the pager shows the first page", shown, f.mModelPager.getScrollX());
        assertEquals(shown, page(0).getLeft());
        // Jumping two pages lands on the third page, whose style code is "c2".
        f.mModelPager.setCurrentItem(f.mModelPager.getCurrentItem() + 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c2", f.mCardRenderer.getStyleCode());
        // The current page's dot takes 0xFF11A9EB and the others 0xFFC4C4C4.
        assertEquals(0xFF11A9EB, ((android.graphics.drawable.ColorDrawable) f.mModelIndicators[2].getBackground()).getColor());
        assertEquals(0xFFC4C4C4, ((android.graphics.drawable.ColorDrawable) f.mModelIndicators[0].getBackground()).getColor());
        // each page is rendered by its own layout's rules: c_2 shows its condition, c_3 its place
        TextView condition = (TextView) page(1).findViewById(R.id.weather_description_txt);
        TextView place = (TextView) page(2).findViewById(R.id.place_txt);
        assertEquals(View.VISIBLE, condition.getVisibility());
        assertEquals(AppState.weather.data.curCodeInfo, condition.getText().toString());
        assertEquals(View.VISIBLE, place.getVisibility());
        assertEquals("Shanghai", place.getText().toString());
        // Message 20 shows the swipe hint; 3 s later it is hidden and its flag is saved under
        // "model_arrow_alert".
        f.handler.sendEmptyMessage(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, f.layoutModelAlert.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, f.layoutModelAlert.getVisibility());
        assertTrue(PrefsUtil.getBoolean("model_arrow_alert", false));
    }

    // On the timestamp family each TIME_TICK rewrites the time texts.
    @Test
    public void clockTicksOnTimestampTemplates() throws Exception {
        launchWithWeather();
        chooseFamily(2);
        assertEquals(5, AppState.modelIndex);
        // The family change rebuilds the pages, so the test waits until the new first page is
        // attached.
        poll(() -> page(0).getParent() != null);
        // The time texts are already filled in before any tick arrives, not left at "--".
        assertNotEquals("--", text(page(1), R.id.timestamp_txt));
        assertNotEquals("--", text(page(1), R.id.timestamp_txt_mm));
        TextView time = (TextView) page(0).findViewById(R.id.timestamp_txt);
        // A marker that only the tick's rewrite can replace.
        time.setText("old");
        // The system normally sends ACTION_TIME_TICK; here it is broadcast so the activity's
        // registered receiver handles it.
        camera.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("old", time.getText().toString());
    }
    /**
     * Sends one gesture at x = 5: DOWN at the first y, MOVEs at the middle ones and UP at the
     * last, 20 ms apart. Two equal values make a tap; touch(block, 100, 160, 220, 220) is a drag
     * from 100 to 220.
     */
    static void touch(View v, float... ys) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == ys.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, 5, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A tap on the place text lists the stand-in's near places; the picked name goes on the template.
    @Test
    public void placeNameEditedFromNearPlaces() throws Exception {
        AppState.nearPlace = null;
        // This static flag is reset so the dialog starts with no venue added from an earlier test.
        com.melviza.weathercamera.view.NearPlaceDialog.venueAdded = false;
        launchWithWeather();
        touch(page(0).findViewById(R.id.multiple_txt), 10, 10);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = (android.widget.ListView) d.findViewById(R.id.listview);
        // Row 0 is the current city and the rows after it are near places, so more than two rows
        // means places arrived.
        assertTrue(poll(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 2));
        assertEquals("Shanghai", text(list.getChildAt(0), R.id.place));
        View row = list.getChildAt(1);
        String name = text(row, R.id.place);
        // Distances are shown as whole metres, such as "350m".
        assertTrue(text(row, R.id.distance).matches("\\d+m"));
        // the image loader hands its batch over 100 ms after the icon arrives
        assertTrue(poll(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((android.widget.ImageView) row.findViewById(R.id.icon)).getDrawable() != null; }));
        row.findViewById(R.id.item_layout).performClick();
        d.findViewById(R.id.done_btn).performClick();
        // Pressing done with a row selected copies that row's name into the weather's city name,
        // which the template then shows.
        assertEquals(name, AppState.weather.data.cityName);
        assertTrue(poll(() -> text(page(0), R.id.multiple_txt).startsWith(name + ",")));
    }

    // The greeting list sets the text on c_2; dragging moves the block in 25 px steps.
    @Test
    public void overlayTextEditedAndDragged() throws Exception {
        launchWithWeather();
        TextView hello = (TextView) page(1).findViewById(R.id.inputTxt_1);
        touch(hello, 10, 10);
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Position 1 picks the second entry of hello_array, which is what the assertion reads
        // back.
        d.getListView().performItemClick(null, 1, 1);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(camera.getResources().getStringArray(R.array.hello_array)[1], hello.getText().toString());

        CameraScreenTest.sense(f, 1f, 9.8f); // held upright
        View block = page(0).findViewById(R.id.move_layout);
        int top = block.getTop();
        // A 120 px downward drag; the block must move down, and only in multiples of 25 px.
        touch(block, 100, 160, 220, 220);
        assertTrue(block.getTop() > top && (block.getTop() - top) % 25 == 0);
    }
    /** Polls like poll, letting the clock run so delayed messages arrive. */
    static boolean tick(Callable<Boolean> done) throws Exception {
        // Each round also advances the clock 100 ms, so over 100 rounds about 10 s of delayed
        // messages can fire.
        return poll(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return done.call(); });
    }

    /** A solid NV21 preview frame of one colour (Y, U, V). */
    static byte[] nv21(android.hardware.Camera.Size s, int y, int u, int v) {
        // NV21 holds a full Y plane followed by interleaved V,U pairs at quarter resolution. For
        // 640×480 that is 307200 + 153600 = 460800 bytes.
        byte[] b = new byte[s.width * s.height * 3 / 2];
        java.util.Arrays.fill(b, 0, s.width * s.height, (byte) y);
        // NV21 puts V before U in each pair.
        for (int i = s.width * s.height; i < b.length; i += 2) { b[i] = (byte) v; b[i + 1] = (byte) u; }
        return b;
    }

    /** The camera delivers its JPEG of one colour after the shutter; the photo is then shown. */
    void shoot(int color) throws Exception {
        CameraScreenTest.sense(f, 1f, 9.8f); // held upright
        f.mCameraButton.performClick();
        // Reads the JPEG callback that the shutter click registered on the shadow camera and calls
        // it directly with the encoded frame.
        android.hardware.Camera.PictureCallback jpeg = org.robolectric.util.ReflectionHelpers.getField(f.mCamera, "mJpegCallback");
        // A solid 1280×960 bitmap, JPEG-encoded at quality 90, serves as the camera's picture.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1280, 960, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        jpeg.onPictureTaken(out.toByteArray(), f.mCamera);
        assertTrue(tick(() -> f.photoModeOn && f.mPhotoBitmap != null));
    }

    /** The phone's JPEG encoder for preview frames (native in android.graphics.YuvImage), NV21 only. */
    @org.robolectric.annotation.Implements(android.graphics.YuvImage.class)
    public static class PhoneJpegEncoder {
        @org.robolectric.annotation.Implementation
        protected static boolean nativeCompressToJpeg(byte[] yuv, int format, int width, int height, int[] offsets,
                int[] strides, int quality, java.io.OutputStream stream, byte[] tempStorage) {
            int[] argb = new int[width * height];
            for (int j = 0; j < height; j++)
                for (int i = 0; i < width; i++) {
                    // Each 2×2 block of pixels shares one chroma pair, found at row j/2 and an
                    // even column (i & ~1).
                    int y = yuv[offsets[0] + j * strides[0] + i] & 255, k = offsets[1] + (j / 2) * strides[1] + (i & ~1);
                    // Example: nv21(..., 76, 84, 255) gives v = 127 and u = -44. That yields R ≈
                    // 76 + 178 → 254, G ≈ 0.4 → 0 and B ≈ -2 → 0, which is red.
                    int v = (yuv[k] & 255) - 128, u = (yuv[k + 1] & 255) - 128;
                    argb[j * width + i] = android.graphics.Color.rgb(clamp(y + 1.402 * v), clamp(y - 0.344 * u - 0.714 * v), clamp(y + 1.772 * u));
                }
            // The real Bitmap encoder writes the JPEG, so this shadow needs native graphics mode.
            return android.graphics.Bitmap.createBitmap(argb, width, height, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, stream);
        }
        /**
         * Limits each channel to 0..255, then drops the fraction.
         */
        static int clamp(double c) { return (int) Math.max(0, Math.min(255, c)); }
    }

    // The chameleon card takes the preview frame's dominant colour, then the colour of the tapped point of the photo.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(shadows = PhoneJpegEncoder.class)
    public void chameleonFollowsPreviewAndTappedPoint() throws Exception {
        AppState.modelIndex = 3; // the stored "curmodel"
        launchWithWeather();
        View card = page(0).findViewById(R.id.chameleon_layout);
        // Per the encoder's formula, this frame decodes to pure red before JPEG loss.
        shadowOf(f.mCamera).invokePreviewCallback(nv21(f.mCamera.getParameters().getPreviewSize(), 76, 84, 255)); // red
        // The frame has been handled once the fragment clears its capture flag.
        assertTrue(tick(() -> !f.mIsCapturePhoto));
        int c = ((android.graphics.drawable.ColorDrawable) card.getBackground()).getColor();
        // The thresholds leave room for JPEG loss in the dominant colour.
        assertTrue(Integer.toHexString(c), android.graphics.Color.red(c) > 180 && android.graphics.Color.blue(c) < 80);

        shoot(0xFF1E78C8);
        // touch taps at x = 5, y = 20, so the card must take the photo's pixel at (5, 20).
        touch(page(0), 20, 20); // above the card, on the photo
        c = ((android.graphics.drawable.ColorDrawable) card.getBackground()).getColor();
        assertEquals(f.mPhotoBitmap.getPixel(5, 20), c);
        // A blue-dominant shot, so blue must be high and red low after encoding.
        assertTrue(Integer.toHexString(c), android.graphics.Color.blue(c) > 180 && android.graphics.Color.red(c) < 60);
    }

    /** The phone's face finder (native in android.media.FaceDetector): one face near the right edge, eyes an eighth of the width apart. */
    @org.robolectric.annotation.Implements(android.media.FaceDetector.class)
    public static class PhoneFaceFinder {
        /**
         * Holds the last bitmap size for fft_get_face, which therefore relies on fft_detect
         * running first.
         */
        static int width, height;
        @org.robolectric.annotation.Implementation
        protected int fft_detect(android.graphics.Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // Always reports exactly one face, whatever the bitmap holds.
            return 1;
        }
        @org.robolectric.annotation.Implementation
        protected void fft_get_face(android.media.FaceDetector.Face face, int i) {
            // For a 640-px-wide bitmap this puts the midpoint at x = 576 and the eyes 80 px apart.
            org.robolectric.util.ReflectionHelpers.setField(face, "mConfidence", 0.6f);
            org.robolectric.util.ReflectionHelpers.setField(face, "mMidPointX", width * 0.9f);
            org.robolectric.util.ReflectionHelpers.setField(face, "mMidPointY", height / 2f);
            org.robolectric.util.ReflectionHelpers.setField(face, "mEyesDist", width / 8f);
        }
    }

    // With weather loaded, faces are counted in the preview; after the shot the face is cut
    // out and scored by the stand-in, whose comment is the share text.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(shadows = {PhoneJpegEncoder.class, PhoneFaceFinder.class})
    public void faceScoredAfterCapture() throws Exception {
        AppState.modelIndex = 4; // the stored "curmodel"
        // The static face state is cleared so each assertion below waits for this test's detection
        // and score.
        AppState.faceDetected = false;
        AppState.userFace = null;
        launch();
        fix(Start.fix());
        assertTrue("weather arrived", poll(() -> AppState.weather != null && AppState.weather.data != null));
        shadowOf(f.mCamera).invokePreviewCallback(nv21(f.mCamera.getParameters().getPreviewSize(), 150, 110, 160));
        // The flag is set by the face count on the preview frame.
        assertTrue(tick(() -> AppState.faceDetected && !f.mIsCapturePhoto));

        shoot(0xFFD2A082);
        assertTrue(tick(() -> AppState.userFace != null && AppState.userFace.data != null && AppState.userFace.data.comment1 != null));
        assertTrue(AppState.userFace.data.comment1.startsWith("Face score "));
        // The cut-out face is saved in tempDir under a name like face12.jpg.
        assertTrue(new java.io.File(AppState.tempDir).list((d, n) -> n.matches("face\\d+\\.jpg")).length > 0);
        assertTrue(AppState.userFace.data.comment2.startsWith("My face scored "));
        // The share button is pressed only after processing ends, once the comment exists.
        assertTrue(tick(() -> !f.isProcessing));
        f.mShareMoreButton.performClick(); // the comment is the share text
        // The share starts a chooser, and the send intent rides inside it as EXTRA_INTENT.
        Intent send = shadowOf(camera).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppState.userFace.data.comment2, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
