/*
 * Robolectric tests of the camera screen. Each test starts CameraActivity, plays the preview
 * surface callbacks, and drives the fragment through clicks, sensor events and camera callbacks.
 * They check camera parameters, saved files, MediaStore rows and view state. setUp starts a local
 * server, points Start at it, sets up the phone, and gives the back camera several picture and
 * preview sizes, flash modes and a zoom range before any screen opens. The helpers run in a set
 * order, open then shoot then waitForSaved, because the fragment exists only after open and the
 * shutter needs a running preview.
 */
package com.melviza.weathercamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.stub.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The camera screen, each part run from its start on the device Robolectric plays. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {
    /**
     * Started in setUp and stopped in tearDown. Start is pointed at its URL so the app's network
     * calls reach it.
     */
    StandInServer server;
    /**
     * Set by open and null before it. open replaces it each time it runs.
     */
    CameraActivity activity;
    CameraFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Start.pointAt(server.url());
        Start.givePhone(RuntimeEnvironment.getApplication());
        // AppState is static and outlives each test's activity, so the template choice is reset
        // here before every test.
        AppState.modelIndex = 0;
        // The back camera offers several picture sizes, 4:3 and others, and a zoom up to 20.
        Camera camera = Camera.open(0);
        Camera.Parameters p = camera.getParameters();
        // Three of these sizes are 4:3. 1280x960 is the largest of them, and that is the size the
        // first test expects the fragment to choose.
        p.set("picture-size-values", "1024x768,1280x960,1280x720,640x480");
        // 960x720 is the largest 4:3 preview size offered, and 1280x720 is the 16:9 one the
        // fragment should pass over.
        p.set("preview-size-values", "640x480,1280x720,960x720");
        p.set("flash-mode-values", "off,auto,on");
        p.set("zoom-supported", "true");
        p.set("max-zoom", "20");
        p.set("zoom", "0");
        // Released so the fragment can open camera 0 itself when the screen starts.
        camera.release();
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next setUp starts a fresh server.
        server.stop();
    }

    /** Starts the camera screen as the launcher (or another app) does and plays the surface's creation. */
    void open(Intent intent) {
        // setup() runs the activity through create, start and resume. idle then runs the
        // main-looper work the lifecycle posted, after which the fragment can be found by its tag.
        activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        idle();
        fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraActivity");
        // Plays the surface callbacks so the screen reaches the state it has once the preview
        // surface exists.
        surfaceUp();
    }

    void open() {
        open(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class));
    }

    /** The preview surface created, then sized 480x800, not Start's 640: the layout's 640 must come from the picture. */
    void surfaceUp() {
        SurfaceView view = (SurfaceView) activity.findViewById(R.id.cameraView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that adds or removes callbacks while it runs cannot
        // break the loop with a ConcurrentModificationException.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // emitSurfaceChanged delivers surfaceChanged to every callback on the holder with these
        // sizes.
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 800);
        idle();
    }

    /** What the system does when the preview surface is hidden: destroyed. */
    void surfaceDown() {
        SurfaceView view = (SurfaceView) activity.findViewById(R.id.cameraView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceDestroyed(holder);
        }
    }

    static void idle() {
        // Runs every task already due on the main looper. Tasks posted for later stay queued until
        // the clock is moved on with idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the background writers (photo copy, media scan) finish. */
    void waitForSaved() throws InterruptedException {
        // Waits for two signs: a non-empty file in compressDir and at least one insert recorded on
        // the content resolver.
        File file = new File(AppState.compressDir, fragment.mFileName);
        // At most 100 rounds of 20 ms, about 2 s. After that the method carries on, and the
        // caller's assertions report whatever is still missing.
        for (int i = 0; i < 100 && (file.length() == 0
                || shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty()); i++) {
            idle();
            Thread.sleep(20);
        }
        // A last idle runs the main-thread work the writers posted as they finished.
        idle();
    }

    static byte[] jpeg(int w, int h) {
        // A real JPEG of the given size in one colour, so decoding code in the app gets valid data
        // of known dimensions.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(30, 120, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Shutter: the camera is asked for a picture; the test plays the camera delivering its JPEG. */
    void shoot() throws Exception {
        // The click should reach Camera.takePicture. The test reads the JPEG callback it passed
        // from the camera's mJpegCallback field by reflection.
        fragment.mCameraButton.performClick();
        Camera.PictureCallback jpegCallback = ReflectionHelpers.getField(fragment.mCamera, "mJpegCallback");
        assertNotNull("takePicture asked for a JPEG", jpegCallback);
        // The JPEG is made at the configured picture size, as the camera would deliver it.
        Camera.Size size = fragment.mCamera.getParameters().getPictureSize();
        jpegCallback.onPictureTaken(jpeg(size.width, size.height), fragment.mCamera);
        waitForSaved();
    }

    @Test
    public void previewOpensCameraSizedAndTurnsWithThePhone() {
        open();
        Camera.Parameters p = fragment.mCamera.getParameters();
        // 1280x960 is the largest offered 4:3 picture size. 1280x720 is as wide but not 4:3.
        assertEquals(1280, p.getPictureSize().width);
        assertEquals(960, p.getPictureSize().height);
        // The preview follows the picture's ratio: 960x720 is the largest 4:3 preview size
        // offered.
        assertEquals(960, p.getPreviewSize().width);
        assertEquals(720, p.getPreviewSize().height);
        // The display orientation and a running preview are both checked on the shadow camera.
        assertEquals(90, shadowOf(fragment.mCamera).getDisplayOrientation());
        assertTrue(shadowOf(fragment.mCamera).isPreviewing());
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.cameraView);
        // The width 480 comes from surfaceChanged, and the height is 480 * 4 / 3 = 640 from the
        // picture's ratio, not the 800 the surface was given.
        assertEquals(480, surface.getLayoutParams().width);
        assertEquals(640, surface.getLayoutParams().height);
        assertTrue("clicks enabled once the preview runs", fragment.clickEnabled);

        View model = activity.findViewById(R.id.model_layout);
        // Gravity of -9.8 on x puts the phone on its side. The fragment reports 9, turns the
        // template layout to -90 degrees and starts an animation on the shutter button.
        sense(fragment, -9.8f, 0f);
        assertEquals(9, fragment.mOrientation);
        assertEquals(-90f, model.getRotation(), 0f);
        assertNotNull(fragment.mCameraButton.getAnimation());
        // Gravity of +9.8 on x is the other side, so the fragment reports 3 and the template turns
        // to 90 degrees.
        sense(fragment, 9.8f, 0f);
        assertEquals(3, fragment.mOrientation);
        assertEquals(90f, model.getRotation(), 0f);
        // x 1, y 9.8: gravity lies mostly along y, so the phone is upright, the fragment reports 6
        // and the rotation goes back to 0.
        sense(fragment, 1f, 9.8f);
        assertEquals(6, fragment.mOrientation);
        assertEquals(0f, model.getRotation(), 0f);

        // a camera with no picture size of the set ratio keeps its own, and the preview is sized from it
        AppState.aspectRatio = 16.0 / 10.0;
        try {
            open();
            assertEquals(640, activity.findViewById(R.id.cameraView).getLayoutParams().height);
        } finally {
            AppState.aspectRatio = 4.0 / 3.0;
        }
    }

    static void sense(CameraFragment f, float x, float y) {
        // Builds an event carrying gravity x and y for the fragment's orientation sensor and hands
        // it to every listener registered with the shadow sensor manager.
        shadowOf(f.mSensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(f.mOrientationSensor).setValues(new float[]{x, y, 0f}).setTimestamp(System.nanoTime()).build());
    }

    @Test
    public void shutterSavesThePictureAndShowsIt() throws Exception {
        open();
        sense(fragment, 1f, 9.8f); // held upright
        fragment.mCameraButton.performClick();
        Camera.PictureCallback jpegCallback = ReflectionHelpers.getField(fragment.mCamera, "mJpegCallback");
        assertNotNull("takePicture asked for a JPEG", jpegCallback);
        // Clearing the field makes a second takePicture call visible, because such a call would
        // set it again.
        ReflectionHelpers.setField(fragment.mCamera, "mJpegCallback", null);
        fragment.mCameraButton.performClick();
        assertNull("a second tap within 2 s is ignored", ReflectionHelpers.getField(fragment.mCamera, "mJpegCallback"));

        // The camera's JPEG arrives only now, after the ignored second tap.
        jpegCallback.onPictureTaken(jpeg(1280, 960), fragment.mCamera);
        File shot = new File(AppState.cameraDir, fragment.mFileName);
        waitForSaved();
        // Saved under DCIM/Camera as WE_ plus digits and .jpg, and not empty.
        assertTrue(shot.getPath(), shot.getPath().matches(".*/DCIM/Camera/WE_\\d+\\.jpg") && shot.length() > 0);
        // The phone was held upright when the picture was taken, so the EXIF orientation asks for
        // a 90 degree turn.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90,
                new ExifInterface(shot.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        // The first insert on the content resolver registers the saved file's path with
        // MediaStore.
        ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(shot.getPath(), row.getAsString(MediaStore.Images.ImageColumns.DATA));
        assertTrue(fragment.photoModeOn);
        // The bottom pager moves to page 1, and the preview surface is hidden while the photo is
        // shown in mPhotoImage.
        assertEquals(1, fragment.mBottomViewPager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.cameraView).getVisibility());
        assertSame(fragment.mPhotoBitmap, ((BitmapDrawable) fragment.mPhotoImage.getDrawable()).getBitmap());
        // turned upright and cropped to the screen width and the template's height
        assertEquals(AppState.screenWidth, fragment.mPhotoBitmap.getWidth());
        // With a 640 wide screen, the 4:3 photo would be 640 * 4 / 3 = 853 tall. It is cut down to
        // the template area when that area is shorter.
        assertEquals(Math.min(AppState.templateAreaHeight, AppState.screenWidth * 4 / 3), fragment.mPhotoBitmap.getHeight());
        assertTrue(new File(AppState.compressDir, fragment.mFileName).length() > 0);
    }

    @Test
    public void tapFocusesAndShowsTheZoomPanelFor3s() throws Exception {
        AppState.language = "en"; // a language whose fixes load weather
        // There is no stored weather, so the templates wait for the location fix below.
        AppState.weather = null;
        open();
        // Delivers Start's fix as if the location provider had reported it, which sets off the
        // weather load for this language.
        shadowOf((android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(Start.fix());
        // Waits, through WeatherTemplatesTest.poll, until the first template page is built and
        // attached.
        assertTrue("weather on the templates", WeatherTemplatesTest.poll(() -> fragment.pageViews.size() > 0 && fragment.pageViews.get(0).getParent() != null));
        // Moves the clock on 4 s so that timed work since opening has run. Any focus request still
        // pending is then answered, so the tap below starts fresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        if (shadowOf(fragment.mCamera).hasRequestedAutoFocus()) {
            shadowOf(fragment.mCamera).invokeAutoFocusCallback(true, fragment.mCamera);
        }
        View zoomPanel = activity.findViewById(R.id.zoom_layout);
        // The zoom panel starts hidden.
        assertEquals(View.GONE, zoomPanel.getVisibility());
        // a tap through the window on the preview, beside the card (within the page's padding)
        View preview = activity.findViewById(R.id.photoLayout);
        int[] at = new int[2];
        preview.getLocationInWindow(at);
        // The vertical middle of the preview, in window coordinates.
        int y = at[1] + preview.getHeight() / 2;
        // Two events at the same spot, 5 pixels in from the preview's left edge: a down and an up,
        // which is a tap with no movement.
        windowTouch(new float[]{at[0] + 5, at[0] + 5}, y);
        assertTrue(shadowOf(fragment.mCamera).hasRequestedAutoFocus());
        assertEquals(View.VISIBLE, zoomPanel.getVisibility());
        // a failed focus is tried again half a second later
        shadowOf(fragment.mCamera).invokeAutoFocusCallback(false, fragment.mCamera);
        // 600 ms passes the half-second retry, so a new focus request is pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf(fragment.mCamera).hasRequestedAutoFocus());
        // After a further 2300 ms, 2.9 s have passed since the tap and the panel is still up. The
        // next 200 ms takes it past 3 s and hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertEquals(View.VISIBLE, zoomPanel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, zoomPanel.getVisibility());
        // swiping through the same window still turns the template page
        int item = fragment.mModelPager.getCurrentItem();
        int w = preview.getWidth();
        // A right-to-left drag in five steps, from 20 pixels inside the right edge to 20 pixels
        // inside the left edge, at the height of the tap.
        windowTouch(new float[]{at[0] + w - 20, at[0] + w * 3 / 4, at[0] + w / 2, at[0] + w / 4, at[0] + 20}, y);
        // A leftward swipe moves to the next template page, so the tap handling must let drags
        // through to the pager.
        assertEquals(item + 1, fragment.mModelPager.getCurrentItem());
    }

    /** A finger on the screen: down at the first x, moving through the others, up at the last. */
    void windowTouch(float[] xs, float y) {
        View root = activity.getWindow().getDecorView();
        // One down time serves the whole gesture, and each event comes 20 ms after the last.
        // MotionEvent.obtain takes downTime first, then eventTime.
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first point is a down and the last is an up, with moves in between. With two
            // points there is no move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Sent to the decor view so the touch passes through the real view hierarchy, as a
            // finger would.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], y, 0));
        }
        idle();
    }

    @Test
    public void zoomButtonsAndBarStayWithinTheCamerasRange() {
        open();
        // A down event on outside_layout comes first, as a touch on the screen would before the
        // zoom controls are used.
        activity.findViewById(R.id.outside_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        fragment.zoomBar.setProgress(fragment.zoomBar.getMax()); // dragged to the top
        // The top of the bar maps to the camera's max zoom of 20 set in setUp.
        assertEquals(20, fragment.mCamera.getParameters().getZoom());
        activity.findViewById(R.id.zoom_plus).performClick();
        // Plus at the maximum stays at 20, and one minus steps down by one.
        assertEquals(20, fragment.mCamera.getParameters().getZoom());
        activity.findViewById(R.id.zoom_minus).performClick();
        assertEquals(19, fragment.mCamera.getParameters().getZoom());
        fragment.zoomBar.setProgress(0);
        activity.findViewById(R.id.zoom_minus).performClick();
        // Minus at 0 stays at 0, so the buttons never leave the camera's range.
        assertEquals(0, fragment.mCamera.getParameters().getZoom());
        activity.findViewById(R.id.zoom_plus).performClick();
        assertEquals(1, fragment.mCamera.getParameters().getZoom());
        // The buttons move the bar too, keeping the bar and the camera in step.
        assertEquals(1, fragment.zoomBar.getProgress());
    }

    @Test
    public void flashFollowsTheCheckboxOnTheBackCameraOnly() {
        open();
        // Flash starts off.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, fragment.mCamera.getParameters().getFlashMode());
        fragment.mLightCheckBox.performClick();
        assertTrue(fragment.mLightCheckBox.isChecked());
        fragment.mCameraButton.performClick();
        // Once the box is checked, the flash mode after the shutter click is on.
        assertEquals(Camera.Parameters.FLASH_MODE_ON, fragment.mCamera.getParameters().getFlashMode());
        // Switching to the front camera unchecks the box.
        activity.findViewById(R.id.backtake_mode_btn).performClick();
        assertFalse(fragment.mLightCheckBox.isChecked());
        // On the front camera, a click cannot check the box again.
        fragment.mLightCheckBox.performClick();
        assertFalse("no flash on the front camera", fragment.mLightCheckBox.isChecked());
    }

    @Test
    public void switchTogglesBackAndFrontAndIsOffWithOneCamera() {
        open();
        Camera back = fragment.mCamera;
        View switchButton = activity.findViewById(R.id.backtake_mode_btn);
        // The switch releases the back camera, opens camera 1 and starts its preview.
        switchButton.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(back).isReleased());
        assertTrue(shadowOf(fragment.mCamera).isPreviewing());
        Camera front = fragment.mCamera;
        // A second click returns to camera 0 and releases the front one.
        switchButton.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(front).isReleased());
        assertTrue(shadowOf(fragment.mCamera).isPreviewing());

        // Replaces the camera list with a single back camera, so the next screen sees a phone with
        // only one camera.
        Camera.CameraInfo only = new Camera.CameraInfo();
        only.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, only);
        // A fresh screen reads the one-camera list.
        open();
        switchButton = activity.findViewById(R.id.backtake_mode_btn);
        // The switch is not clickable, and a forced click still leaves camera 0 open and facing
        // back.
        assertFalse(switchButton.isClickable());
        switchButton.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(0, fragment.cameraFacing);
    }

    /** The gallery app: hands out one picture by content Uri, with its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is used. It is static because Robolectric creates
         * the provider instance itself.
         */
        static File picture;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores every argument and returns a one-row cursor holding the path, so any query about
         * any Uri finds the file.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }
        /**
         * Opens the same file read-only for any Uri, so the picture's bytes can be read through
         * the content resolver.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void albumPictureIsShownTurnedAndScaled() throws Exception {
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        FileOutputStream out = new FileOutputStream(Gallery.picture);
        out.write(jpeg(1600, 1200));
        out.close();
        ExifInterface exif = new ExifInterface(Gallery.picture.getPath());
        // Marks the 1600x1200 picture as needing a 90 degree turn, so shown upright it is 1200
        // wide and 1600 tall.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        open();

        AppState.modelIndex = 4; // face mode: no album
        fragment.mAlbumButton.performClick();
        // With this template the album button starts no picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // An alert appears instead, and its message must match the app's text exactly.
        assertEquals("\u6682\u4e0d\u652f\u6301\u4e0a\u4f20\u7167\u7247!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        AppState.modelIndex = 0;

        fragment.mAlbumButton.performClick();
        // The picker request asks for any image through ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Plays the picker returning the gallery Uri to the activity.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.gallery/images/1")));
        idle();
        assertTrue(fragment.photoModeOn);
        assertEquals(1, fragment.mBottomViewPager.getCurrentItem());
        assertSame(fragment.mPhotoBitmap, ((BitmapDrawable) fragment.mPhotoImage.getDrawable()).getBitmap());
        // The turned 1200x1600 picture is scaled to the 640 screen width, so its height is 1600 *
        // 640 / 1200 = 853.
        assertEquals(640, fragment.mPhotoBitmap.getWidth());
        assertEquals(853, fragment.mPhotoBitmap.getHeight());
    }

    @Test
    public void retakeFreesThePhotoAndBringsThePreviewBack() throws Exception {
        open();
        // The name before the shot. A retake must pick a new one.
        String name = fragment.mFileName;
        shoot();
        Bitmap photo = fragment.mPhotoBitmap;
        // The surface goes away first, as it does when the preview is hidden. Closing the photo
        // and a new surface then bring the preview back.
        surfaceDown();
        activity.findViewById(R.id.close_btn).performClick();
        idle();
        surfaceUp();
        assertNotEquals(name, fragment.mFileName);
        // The old photo bitmap is recycled, not just dropped, and the field is cleared.
        assertTrue(photo.isRecycled());
        assertNull(fragment.mPhotoBitmap);
        assertFalse(fragment.photoModeOn);
        assertEquals(0, fragment.mBottomViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cameraView).getVisibility());
        assertEquals(View.GONE, fragment.mPhotoImage.getVisibility());
        assertTrue(shadowOf(fragment.mCamera).isPreviewing());
    }

    @Test
    public void captureForAnotherAppReturnsThePhotoInItsFile() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "other/shot.jpg");
        target.getParentFile().mkdirs();
        // An ACTION_IMAGE_CAPTURE request from another app, with EXTRA_OUTPUT naming the file to
        // fill.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .setClass(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(target));
        open(intent);
        shoot();
        // Save, then share. The test then waits for the activity to start finishing.
        activity.findViewById(R.id.save_btn).performClick();
        activity.findViewById(R.id.share_btn).performClick();
        // At most 100 rounds of 20 ms, about 2 s.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle();
            Thread.sleep(20);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the size of the written JPEG, without decoding its pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(target.getPath(), bounds);
        // The file holds the composed picture, which is as wide as layoutPhoto, not the raw camera
        // image.
        assertEquals("the photo with its template", fragment.layoutPhoto.getWidth(), bounds.outWidth);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result hands the caller back the same file Uri it asked to have filled.
        assertEquals(Uri.fromFile(target), shadowOf(activity).getResultIntent().getData());
        assertTrue(activity.isFinishing());
    }
}
