package com.melviza.weathercamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.stub.StandInServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** HD enhance, filters, manual editing, save and share, on a photo picked from the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditShareTest {

    /**
     * Each test starts its own server, and tearDown stops it after every test, including failed
     * ones.
     */
    private StandInServer server;
    private CameraActivity camera;
    private CameraFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Start.pointAt(server.url());
        // AppState fields are statics that outlive a single test in the same JVM, so language,
        // weather and flashOn are reset before every activity is built.
        AppState.language = "en-US";
        AppState.weather = null;
        // flashOn is what the unlock test asserts as its signal, so it must start false here.
        AppState.flashOn = false;
        Start.givePhone(RuntimeEnvironment.getApplication());
        camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The fragment is found by the tag equal to the activity's simple class name; a different
        // tag would make this null and every test would fail with a NullPointerException.
        fragment = (CameraFragment) camera.getSupportFragmentManager().findFragmentByTag(CameraActivity.class.getSimpleName());
        // the system makes the preview surface: the camera preview starts and clicks are let in
        Start.surfaceUp(camera);
        shadowOf((LocationManager) camera.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(Start.fix());
        // Polls at most 200 rounds of at least 50 ms each, roughly ten seconds. The loop stops
        // once weather data exists and the loading layout is hidden.
        for (int i = 0; i < 200 && (AppState.weather == null || AppState.weather.data == null
                || fragment.mLoadingLayout.isShown()); i++) {
            idle(50);
        }
        assertFalse("the weather arrived", fragment.mLoadingLayout.isShown());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Drains the main looper, sleeps so background threads get real time, then drains again to run
     * what they posted back. With ms of 0 it still drains twice.
     */
    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo with a dim gradient (so the enhancer stretches it), picked through the album button. */
    private void pickPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                // Each channel stays in a narrow dim band: red runs 60..99, green 70..109 and blue
                // 80..114 (x+y tops out at 558, and 558/16 is 34). At the centre (160,120) the
                // pixel is 80, 90, 97.
                photo.setPixel(x, y, Color.rgb(60 + x / 8, 70 + y / 6, 80 + (x + y) / 16));
            }
        }
        File file = new File(camera.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        camera.findViewById(com.melviza.lndq.R.id.album_layout).performClick();
        // The album button has to start a GET_CONTENT activity for result. That same intent is
        // then used to hand back the file URI as if a gallery had returned it.
        Intent get = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.GET_CONTENT", get.getAction());
        // Clearing here means later getNextStartedActivity calls see only activities started after
        // the pick.
        shadowOf(camera).clearNextStartedActivities();
        shadowOf(camera).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(100);
        assertTrue(fragment.photoModeOn);
        // photo mode writes the photo to compress/ on its own thread; the HD menu reads it there
        File compressed = new File(AppState.compressDir, fragment.mFileName);
        // length() is 0 while the file does not exist yet, so this waits up to 100 rounds of 20 ms
        // for the write to land.
        for (int i = 0; i < 100 && compressed.length() == 0; i++) {
            idle(20);
        }
        idle(50);
    }

    /** Clicks the HD button and then item {@code index} of the menu it pops up. */
    private void hdMenu(int index) throws Exception {
        // Reads whichever popup was shown last, so it must be the one the HD button just opened.
        // The tests use index 0 for HD, 1 for manual editing, 2 for lofi and 3 for xpro.
        fragment.mHDButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) popup.getContentView().findViewById(com.melviza.lndq.R.id.menu_root);
        root.getChildAt(index).findViewById(com.melviza.lndq.R.id.icon).performClick();
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
     */
    private static Bitmap shown(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void hdEnhanceShowsAndSavesTheEnhancedPhotoThenGoesBack() throws Exception {
        pickPhoto();
        // The reference is kept so identity checks can show that the effect replaced the bitmap
        // and that toggling off restored this same instance.
        Bitmap original = fragment.mPhotoBitmap;
        hdMenu(0);
        for (int i = 0; i < 100 && fragment.hdState != 1; i++) {
            idle(50);
        }
        // hdState 1 marks the HD-enhanced result.
        assertEquals(1, fragment.hdState);
        Bitmap enhanced = shown(fragment.mPhotoImage);
        assertNotSame(original, enhanced);
        // dim input: contrast stretch and saturation make the middle pixel differ from the original
        int cx = original.getWidth() / 2, cy = original.getHeight() / 2;
        assertNotEquals(original.getPixel(cx, cy), enhanced.getPixel(cx, cy));
        // The enhanced photo is expected in tempDir under the photo's file name with an hd_
        // prefix.
        File saved = new File(AppState.tempDir, "hd_" + fragment.mFileName);
        assertTrue(saved.getPath(), saved.length() > 0);
        // Choosing the same menu item again toggles the effect off: the original bitmap object
        // comes back and hdState returns to 0.
        hdMenu(0);
        assertSame(original, shown(fragment.mPhotoImage));
        assertEquals(0, fragment.hdState);

        // a photo that already spans dark to light is not stretched, though its first rows are all mid-gray
        Bitmap banded = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            // Rows 0..31 are gray 128, rows 32..35 gray 10 and rows 36..39 gray 240. The photo
            // therefore spans 10..240 although 80% of it is mid-gray.
            int gray = y < 32 ? 128 : y < 36 ? 10 : 240;
            for (int x = 0; x < 40; x++) {
                banded.setPixel(x, y, Color.rgb(gray, gray, gray));
            }
        }
        fragment.mPhotoBitmap = banded;
        // Calls the task body directly on the test thread with a null argument, skipping its
        // executor, so the result is in mEffectBitmap as soon as the call returns.
        new EnhanceImageTask(fragment).doInBackground(null);
        // Row 10 lies in the 128 band; a tolerance of 1 allows rounding, but any stretch would
        // move it further.
        assertEquals(128, Color.red(fragment.mEffectBitmap.getPixel(20, 10)), 1);
    }

    @Test
    public void lofiAndXproPresetsHandTheirFilterChainsToTheGpuView() throws Exception {
        pickPhoto();
        // The lofi item should leave hdState at 4 with the lookup bitmap loaded. The result must
        // appear in the plain image view while the GPU view stays hidden.
        hdMenu(2);
        for (int i = 0; i < 100 && fragment.hdState != 4; i++) {
            idle(20);
        }
        assertEquals(4, fragment.hdState);
        assertNotNull("lomomap read as the lookup", fragment.lomoFilter.bitmap);
        assertSame(fragment.mEffectBitmap, shown(fragment.mPhotoImage));
        assertEquals(View.GONE, fragment.gpuImageView.getVisibility());

        hdMenu(3);
        for (int i = 0; i < 100 && fragment.hdState != 5; i++) {
            idle(20);
        }
        assertEquals(5, fragment.hdState);
        // The expected xpro chain has a fixed order: a sharpen at 0.8, a vignette from 0.3 to 0.9,
        // then the XproFilter with its own lookup bitmap.
        java.util.List<jp.co.cyberagent.android.gpuimage.GPUImageFilter> chain = fragment.mixedFilterGroup.getFilters();
        assertEquals(3, chain.size());
        assertEquals(0.8f, ((jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter) chain.get(0)).sharpness, 0f);
        jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter vignette = (jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter) chain.get(1);
        assertEquals(0.3f, vignette.start, 0f);
        assertEquals(0.9f, vignette.end, 0f);
        assertTrue(chain.get(2) instanceof com.melviza.weathercamera.util.XproFilter);
        assertNotNull("xpromap read as the lookup", fragment.xproFilter.bitmap);
        assertSame(fragment.mEffectBitmap, shown(fragment.mPhotoImage));
    }

    /**
     * getDeclaredField searches only the runtime class itself, not superclasses, so name must be
     * declared directly on that class. setAccessible opens private fields.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void manualEditingSetsFilterValuesOkReturnsTheSavedPhotoCancelNothing() throws Exception {
        pickPhoto();
        hdMenu(1);
        // The manual item starts GPUManualImageActivity for result and passes the compressed
        // copy's path as bmppath.
        Intent edit = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(GPUManualImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(AppState.compressDir + File.separator + fragment.mFileName, edit.getStringExtra("bmppath"));

        org.robolectric.android.controller.ActivityController<GPUManualImageActivity> manualLife =
                Robolectric.buildActivity(GPUManualImageActivity.class, edit).setup();
        GPUManualImageActivity manual = manualLife.get();
        android.widget.CheckBox contrast = (android.widget.CheckBox) manual.findViewById(com.melviza.lndq.R.id.contrast_chk);
        // Ticking a filter's checkbox shows its own seek bar and keeps the others hidden.
        contrast.performClick();
        android.widget.SeekBar contrastSeek = (android.widget.SeekBar) manual.findViewById(com.melviza.lndq.R.id.contrast_seek);
        assertEquals(View.VISIBLE, contrastSeek.getVisibility());
        assertEquals(View.GONE, manual.findViewById(com.melviza.lndq.R.id.saturation_seek).getVisibility());
        // The test expects progress 75 to give contrast 1.5.
        contrastSeek.setProgress(75);
        assertEquals(1.5f, ((jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter) field(manual, "contrastFilter")).contrast, 1e-6f);
        manual.findViewById(com.melviza.lndq.R.id.sharpen_chk).performClick();
        android.widget.SeekBar sharpenSeek = (android.widget.SeekBar) manual.findViewById(com.melviza.lndq.R.id.sharpen_seek);
        // Progress 25 gives sharpness -2 here, and progress 50 gives 0 further down.
        sharpenSeek.setProgress(25);
        assertEquals(-2f, ((jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter) field(manual, "sharpenFilter")).sharpness, 1e-6f);
        // the image shows the whole group, so the contrast set before stays with the sharpness
        Object image = manual.findViewById(com.melviza.lndq.R.id.gpuimage);
        java.lang.reflect.Field shownFilter = image.getClass().getDeclaredField("filter");
        shownFilter.setAccessible(true);
        assertSame(field(manual, "filterGroup"), shownFilter.get(image));
        // left with Home and come back: the sliders still work
        manualLife.pause().stop().restart().start().resume();
        sharpenSeek.setProgress(50);
        assertEquals(0f, ((jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter) field(manual, "sharpenFilter")).sharpness, 1e-6f);

        // Cancel returns nothing and leaves the photo as it was
        GPUManualImageActivity cancelled = Robolectric.buildActivity(GPUManualImageActivity.class, edit).setup().get();
        cancelled.findViewById(com.melviza.lndq.R.id.cancel_layout).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        Bitmap before = shown(fragment.mPhotoImage);
        // The cancel result goes back through the camera's request intent. The shown bitmap must
        // stay the same object and hdState must stay 0.
        shadowOf(camera).receiveResult(edit, Activity.RESULT_CANCELED, shadowOf(cancelled).getResultIntent());
        assertSame(before, shown(fragment.mPhotoImage));
        assertEquals(0, fragment.hdState);

        // OK saves before finishing, so this polls isFinishing for up to 100 rounds of 20 ms.
        manual.findViewById(com.melviza.lndq.R.id.ok_btn).performClick();
        for (int i = 0; i < 100 && !manual.isFinishing(); i++) {
            idle(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(manual).getResultCode());
        Intent result = shadowOf(manual).getResultIntent();
        String path = result.getStringExtra("path");
        // The edited photo always lands under the fixed name filter_manual.jpg in compressDir,
        // whatever the source name was.
        assertEquals(new File(AppState.compressDir, "filter_manual.jpg").getPath(), path);
        assertTrue(new File(path).length() > 0);

        // Feeding the OK result to the camera loads the saved file as the effect bitmap and sets
        // hdState to 2.
        shadowOf(camera).receiveResult(edit, Activity.RESULT_OK, result);
        for (int i = 0; i < 100 && fragment.hdState != 2; i++) {
            idle(20);
        }
        assertEquals(2, fragment.hdState);
        assertSame(fragment.mEffectBitmap, shown(fragment.mPhotoImage));
    }

    private String text(int id) {
        return camera.getString(id);
    }

    @Test
    public void saveButtonAndMenuSaveThePhotoWithItsTemplateToTheAlbum() throws Exception {
        pickPhoto();
        // Example: a mFileName of a.jpg with style code X gives aX.jpg. String.replace removes
        // every ".jpg", not only the suffix.
        String name = fragment.mFileName.replace(".jpg", "") + fragment.mCardRenderer.getStyleCode() + ".jpg";
        File saved = new File(AppState.photoDir, name);
        // The save button writes synchronously, since the file is checked straight after the
        // click.
        camera.findViewById(com.melviza.lndq.R.id.save_btn).performClick();
        assertTrue(saved.getPath(), saved.length() > 0);
        java.io.InputStream in = new java.io.FileInputStream(saved);
        Bitmap file = android.graphics.BitmapFactory.decodeStream(in);
        in.close();
        // The width equals the rendered photo layout's width, showing that the file holds the
        // layout with its template rather than the raw picked bitmap.
        assertEquals(fragment.layoutPhoto.getWidth(), file.getWidth());

        // The options menu item with id Menu.FIRST + 1 saves again and reports it with the saved
        // toast, which is polled for.
        shadowOf(camera).clickMenuItem(android.view.Menu.FIRST + 1);
        for (int i = 0; i < 50 && org.robolectric.shadows.ShadowToast.getLatestToast() == null; i++) {
            idle(20);
        }
        assertEquals(text(com.melviza.lndq.R.string.saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(saved.exists());
    }

    @Test
    public void shareButtonOpensTheAppOfTheLanguageOrSaysWhy() throws Exception {
        pickPhoto();
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(camera.getPackageManager());
        android.content.ComponentName facebook = new android.content.ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
        pm.addActivityIfNotPresent(facebook);
        android.content.IntentFilter send = new android.content.IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        pm.addIntentFilterForActivity(facebook, send);

        fragment.mShareButton.performClick();
        Intent shared = shadowOf(camera).getNextStartedActivity();
        assertEquals(facebook, shared.getComponent());
        // The shared stream is a file URI whose file must be non-empty.
        assertTrue(new File(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        // Under ja-JP no installed share target applies, so nothing starts and the
        // share_no_install toast explains why.
        AppState.language = "ja-JP";
        fragment.mShareButton.performClick();
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertEquals(text(com.melviza.lndq.R.string.share_no_install), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // the weather is being fetched again (as after a language change): sharing waits
        new WeatherLoadTask(fragment).execute();
        AppState.language = "en-US";
        fragment.mShareButton.performClick();
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertEquals(text(com.melviza.lndq.R.string.getweathering_alert), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Waits for the reload to finish so it does not outlive the server that tearDown stops.
        for (int i = 0; i < 100 && fragment.mLoadingLayout.isShown(); i++) {
            idle(20);
        }
    }

    @Test
    public void shareMoreOffersThePhotoWithTheWeatherText() throws Exception {
        pickPhoto();
        fragment.mShareMoreButton.performClick();
        Intent chooser = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The body must start with the app name between # marks, then the city and a comma.
        String head = "#" + text(com.melviza.lndq.R.string.app_name) + "# " + AppState.weather.data.cityName + ",";
        assertTrue(body, body.startsWith(head));
        assertTrue(body, body.contains(" " + AppState.weather.data.codeInfo));
        // The body must end with a space and two pairs of digits joined by a colon.
        assertTrue(body, body.matches(".* \\d\\d:\\d\\d$"));
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void weChatCallbackToastsAndTellsTheCameraScreen() throws Exception {
        // Error code 0 in the response extras; create() is enough for the entry activity to toast,
        // finish and broadcast.
        Intent response = new Intent().putExtra("_wxapi_baseresp_errcode", 0);
        com.melviza.weathercamera.wxapi.WXEntryActivity entry =
                Robolectric.buildActivity(com.melviza.weathercamera.wxapi.WXEntryActivity.class, response).create().get();
        // Expects the exact toast string the entry activity shows for error code 0.
        assertEquals("\u8f6c\u53d1\u6210\u529f", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // Takes the last broadcast the application sent, which must be the send-ok action.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals("WXSDK_SEND_OK", sent.getAction());
        // The fragment's wxSendReceiver must be registered for that action, which is how the
        // camera screen hears about the share.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sent).contains(fragment.wxSendReceiver));
    }

    @Test
    public void weChatTimelineShareAndTheUnlockOfTheFashionModel() throws Exception {
        pickPhoto();
        // the Facebook request to friends: its dialog, closed without sending
        fragment.sendUnlockRequest();
        android.app.Dialog request = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(request instanceof com.facebook.widget.WebDialog);
        request.cancel();
        idle(0);
        assertEquals("Request cancelled", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Intent unlock = new Intent("ReceiverUnlockModel");
        camera.sendBroadcast(unlock);
        idle(0);
        // The unlock broadcast is ignored while no share has been sent.
        assertFalse("no unlock before a WeChat share", AppState.flashOn);

        // Under zh-CN the share button goes through wxApi, whose lastRequest is polled until the
        // request appears.
        AppState.language = "zh-CN";
        fragment.mShareButton.performClick();
        com.tencent.mm.sdk.openapi.WXApi api = (com.tencent.mm.sdk.openapi.WXApi) fragment.wxApi;
        for (int i = 0; i < 100 && api.lastRequest == null; i++) {
            idle(20);
        }
        com.tencent.mm.sdk.openapi.SendMessageToWX.Req sent = (com.tencent.mm.sdk.openapi.SendMessageToWX.Req) api.lastRequest;
        // The request targets scene 1, and its thumbnail must fit in 32768 bytes.
        assertEquals(1, sent.scene);
        assertTrue(sent.message.thumbData.length <= 32768);
        String path = ((com.tencent.mm.sdk.openapi.WXImageObject) sent.message.mediaObject).imagePath;
        assertTrue(path, new File(path).length() > 0);

        // The same broadcast after the share unlocks: flashOn turns true, the fasionunlock
        // preference is stored and index 2 joins unlockedIndexes.
        camera.sendBroadcast(unlock);
        idle(0);
        assertTrue(AppState.flashOn);
        assertTrue(com.melviza.weathercamera.util.PrefsUtil.getBoolean("fasionunlock", false));
        assertTrue(fragment.unlockedIndexes.contains(2));
    }
}
