/*
 * Robolectric tests drive the app's event and wiki web pages, the toolbox SDK screens and helpers,
 * and the ad dialog, with the app's requests answered by a StandInServer started fresh for each
 * test. setUp resets the static AppState fields, the prefs and the JVM time zone, because all of
 * these outlive a single test in the same process; tearDown restores the zone and stops the
 * server. Background tasks post their results to the main looper, so the helpers waitFor, started
 * and cameraScreen poll while idling that looper. The server's callbacks and executed maps hold
 * counts that show which report URLs the app requested.
 */
package com.melviza.weathercamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.cttfct.BoxListView;
import com.brarano.cttfct.DoToolsBox;
import com.brarano.cttfct.Utils.CacheData;
import com.brarano.cttfct.Utils.CipherUtility;
import com.brarano.cttfct.Utils.ConfigsManager;
import com.brarano.cttfct.bean.NotificationAppConfigVO;
import com.brarano.cttfct.xto.SettingActivity;
import com.brarano.cttfct.xto.SwitchControl;
import com.brarano.cttfct.xto.WebViewActivity;
import com.brarano.cttfct.xto.YBOXConstants;
import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.stub.StandInServer;
import com.melviza.weathercamera.task.AdExecutedReportTask;
import com.melviza.weathercamera.task.AdSettingTask;
import com.melviza.weathercamera.task.DicDownloadTask;
import com.melviza.weathercamera.task.NearPlaceTask;
import com.melviza.weathercamera.util.PrefsUtil;
import com.melviza.weathercamera.util.WeatherUtils;
import com.melviza.weathercamera.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXApi;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Event page, wiki page, toolbox screens, ad dialog; and their wiring through the app's own tasks. */
@RunWith(RobolectricTestRunner.class)
public class WebToolboxAdTest {

    /**
     * Started in setUp and stopped in tearDown; its callbacks map is keyed by request path and its
     * executed map by ad id, each giving how many times that report arrived.
     */
    private StandInServer server;
    /**
     * Captured when the test instance is built, before setUp or a test changes the JVM-wide
     * default, so tearDown can put the original back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Start.pointAt(server.url());
        Start.givePhone(RuntimeEnvironment.getApplication());
        // AppState fields are static and carry over between tests, so each one a test reads is
        // reset here.
        AppState.language = "en-US";
        AppState.advert = null;
        // The ad test raises runnum to 6; adid -1 is reset so no served ad counts as already
        // shown, and the ad test then sees it become 8 once the dialog appears.
        PrefsUtil.putInt("runnum", 1);
        PrefsUtil.putInt("adid", -1);
        // Every test starts from the same fixed zone; the event test switches to Europe/Berlin for
        // its own run.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        server.stop();
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 s in all, idling the main looper before each sleep
     * so results posted by background tasks are delivered; one more idle and check after the loop
     * turn a condition that is still false into a "timed out" failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.call());
    }

    /** The camera screen once its preview surface is up (the system's surface callbacks), which enables clicks. */
    private static CameraFragment cameraScreen(CameraActivity camera) throws Exception {
        // The fragment is looked up by the tag CameraActivity's simple name; the cast fails if
        // another fragment holds that tag.
        final CameraFragment fragment = (CameraFragment) camera.getSupportFragmentManager().findFragmentByTag(CameraActivity.class.getSimpleName());
        Start.surfaceUp(camera);
        // clickEnabled only turns true after the surface is up, so tests that click wait here
        // first.
        waitFor(() -> fragment.clickEnabled);
        return fragment;
    }

    /** The next activity the app started whose class is {@code cls}, waiting for it. */
    private static Intent started(final Activity from, final Class<?> cls) throws Exception {
        // A one-element array lets the anonymous Callable hand its result out, since a captured
        // local must be effectively final.
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity removes each intent it returns, so intents for other
                // classes are dropped during the search and a later call will not see them.
                for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            // The delimiter "\\A" matches only at the start of input, so the Scanner returns the
            // whole body as one token; an empty body would throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    private static List<String> links(String html) {
        List<String> hrefs = new ArrayList<String>();
        // Matches are collected in page order, so index 0 and index 1 are the first and second
        // links of the page.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        while (m.find()) hrefs.add(m.group(1));
        return hrefs;
    }

    /** Error answers must give their pooled connection back (two per host), or every later request waits. */
    @Test
    public void errorAnswersFreeTheirConnections() throws Exception {
        // Runs on its own thread so that a stuck connection pool shows up as a timeout in
        // answer.get rather than hanging the test; 3 rounds of one GET and one POST make 6 error
        // answers, more than the two connections per host, so the final GET to dic.do only
        // succeeds if every error answer gave its connection back.
        java.util.concurrent.Future<String> answer = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i < 3; i++) {
                // An error answer makes httpGet return null, while httpPost throws a
                // RuntimeException.
                assertNull(com.melviza.weathercamera.util.HttpUtil.httpGet(server.url() + "no-such-page"));
                try {
                    com.melviza.weathercamera.util.HttpUtil.httpPost(server.url() + "no-such-page", new java.util.ArrayList<org.apache.http.NameValuePair>());
                    fail("an error answer to a POST throws");
                } catch (RuntimeException expected) {
                }
            }
            return com.melviza.weathercamera.util.HttpUtil.httpGet(server.url() + "dic.do");
        });
        assertNotNull(answer.get(20, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    public void eventPageOpensWithEncryptedMacSharesToWeChatAndQzoneAndCallsBack() throws Exception {
        AppState.language = "zh-CN";
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        // Built with the zh-CN language and the Berlin zone, the camera screen starts
        // HuoDongWebView for event 26, which the next lines assert.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Intent open = started(camera, HuoDongWebView.class);
        String eventUrl = server.url() + "event/26";
        assertEquals(eventUrl, open.getStringExtra("url"));

        ActivityController<HuoDongWebView> pageLife = Robolectric.buildActivity(HuoDongWebView.class, open).setup();
        HuoDongWebView page = pageLife.get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        String mac = com.melviza.weathercamera.util.DeviceInfo.getWifiMacAddress(page);
        // The expected MAC parameter is computed on its own: the 16-byte MD5 of the key string is
        // the AES key, the provider's default mode and padding are used for "AES", and the output
        // is URL-safe Base64 without padding.
        Cipher aes = Cipher.getInstance("AES");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest("YOUR_MAC_AES_KEY".getBytes()), "AES"));
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertEquals(eventUrl + "?platformType=android&MAC="
                + Base64.encodeToString(aes.doFinal(mac.getBytes()), Base64.URL_SAFE | Base64.NO_PADDING), loaded);
        assertTrue(WeatherUtils.isHuodong26Shown());

        // the page's WeChat link: a timeline share of the page, then WeChat's OK → callback, screen closes
        List<String> hrefs = links(get(loaded));
        // A true result means the page handled the link itself instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, hrefs.get(0)));
        com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = (com.tencent.mm.sdk.openapi.SendMessageToWX.Req) ((WXApi) page.shareManager.api).lastRequest;
        assertEquals("Sunset photo week", req.message.title);
        assertEquals("Share your best sunset weather photo with friends.", req.message.description);
        assertEquals(eventUrl, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // Scene 1 is WeChat's timeline; the wiki test's chat share uses scene 0.
        assertEquals(1, req.scene);
        // WeChat in front stops the page; it answers, then the page is started again.
        // A cancelled share leaves the page open, a sent one requests the callback and closes it.
        pageLife.pause().stop();
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", -2)).setup();
        pageLife.restart().start().resume();
        // Runs any work the page posted on resume before checking that a cancelled share left it
        // open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        pageLife.pause().stop();
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", 0)).setup();
        pageLife.restart().start().resume();
        waitFor(() -> page.isFinishing());
        // Exactly one callback for the pengyou path shows the sent share was reported once.
        assertEquals(Integer.valueOf(1), server.callbacks.get("/event/26/shared/pengyou"));

        // the Qzone link on a second opening: QQ answers OK → callback, screen closes
        HuoDongWebView again = Robolectric.buildActivity(HuoDongWebView.class, open).setup().get();
        WebView web2 = (WebView) again.findViewById(R.id.webview);
        final com.tencent.tauth.Tencent qq = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", again);
        // Cleared so the wait below can only pass on the share made by this click.
        qq.lastQzoneShare = null;
        shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, hrefs.get(1));
        waitFor(() -> qq.lastQzoneShare != null);
        assertEquals("Sunset photo week", qq.lastQzoneShare.getString("title"));
        assertEquals(eventUrl, qq.lastQzoneShare.getString("targetUrl"));
        assertFalse(again.isFinishing());
        // Stands in for QQ's answer: ret 0 is the success the page needs before it reports and
        // closes.
        qq.lastListener.onComplete(new JSONObject("{\"ret\":0}"));
        waitFor(() -> again.isFinishing());
        assertEquals(Integer.valueOf(1), server.callbacks.get("/event/26/shared/qqzone"));

        // an ordinary link whose query holds an encoded '&' is loaded as it is
        String link = eventUrl + "?q=rain%26snow";
        shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, link);
        assertEquals(link, shadowOf(web2).getLastLoadedUrl());
    }

    @Test
    public void wikiPageLoadsSharesItsTitleAndGoesBack() throws Exception {
        WikiWebView wiki = Robolectric.buildActivity(WikiWebView.class).setup().get();
        WebView web = (WebView) wiki.findViewById(R.id.webview);
        assertEquals(server.url() + "wiki/wikis.jsp", shadowOf(web).getLastLoadedUrl());
        // The test sets the page's history itself: with one entry OK stays hidden, and it shows
        // once a second entry is pushed.
        shadowOf(web).pushEntryToHistory(server.url() + "wiki/wikis.jsp");
        assertEquals(View.GONE, wiki.okButton.getVisibility());
        // a link to a page outside the wiki is not loaded with the page's bridge
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/page");
        assertEquals(server.url() + "wiki/wikis.jsp", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, wiki.okButton.getVisibility());
        // a link followed in the page: OK appears, Back goes back in the page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "wiki/wikis.jsp?code=rain");
        assertEquals(server.url() + "wiki/wikis.jsp?code=rain", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(server.url() + "wiki/wikis.jsp?code=rain");
        assertEquals(View.VISIBLE, wiki.okButton.getVisibility());
        wiki.findViewById(R.id.back_layout).performClick();
        // With two history entries, Back steps back once in the page instead of closing the
        // screen.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(View.GONE, wiki.okButton.getVisibility());
        assertFalse(wiki.isFinishing());
        wiki.onBackPressed();
        assertTrue(wiki.isFinishing());
        // Opened without a url, closing starts no other screen, unlike the url case at the end of
        // this test.
        assertNull(shadowOf(wiki).getNextStartedActivity());

        // opened with a url outside the wiki: the wiki's own page loads instead
        WikiWebView outside = Robolectric.buildActivity(WikiWebView.class, new Intent().putExtra("url", "http://elsewhere.example/")).setup().get();
        assertEquals(server.url() + "wiki/wikis.jsp", shadowOf((WebView) outside.findViewById(R.id.webview)).getLastLoadedUrl());

        // opened with a url: the title becomes the share text, OK opens the menu, each share is built
        String url = server.url() + "wiki/wikis.jsp";
        wiki = Robolectric.buildActivity(WikiWebView.class, new Intent().putExtra("url", url)).setup().get();
        web = (WebView) wiki.findViewById(R.id.webview);
        shadowOf(web).pushEntryToHistory(url);
        String html = get(url);
        // The offset 7 is the length of "<title>", so the substring is the bare title text.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        // This is the only bitmap the page receives; the WeChat request below is checked for
        // non-empty thumbData.
        shadowOf(web).getWebChromeClient().onReceivedIcon(web, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        assertEquals(View.VISIBLE, wiki.okButton.getVisibility());
        wiki.okButton.performClick();
        assertEquals(View.VISIBLE, wiki.menuLayout.getVisibility());

        // Each package gets an activity with an ACTION_SEND filter for text/plain, so the package
        // manager can resolve the share buttons to those apps.
        for (String pkg : new String[] {"com.sina.weibo", "com.facebook.katana", "com.twitter.android"}) {
            ComponentName c = new ComponentName(pkg, pkg + ".Share");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(c);
            IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
            f.addCategory(Intent.CATEGORY_DEFAULT);
            f.addDataType("text/plain");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c, f);
        }
        // Parallel arrays: button i is expected to start an activity in package i.
        int[] apps = {R.id.sina_btn, R.id.facebook_btn, R.id.twitter_btn};
        String[] pkgs = {"com.sina.weibo", "com.facebook.katana", "com.twitter.android"};
        for (int i = 0; i < apps.length; i++) {
            wiki.findViewById(apps[i]).performClick();
            Intent send = shadowOf(wiki).getNextStartedActivity();
            assertEquals(pkgs[i], send.getComponent().getPackageName());
            assertEquals(title, send.getStringExtra(Intent.EXTRA_TEXT));
        }
        wiki.findViewById(R.id.wxfriend_btn).performClick();
        WXApi wx = (WXApi) wikiShare(wiki).api;
        com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = (com.tencent.mm.sdk.openapi.SendMessageToWX.Req) wx.lastRequest;
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(title, req.message.description);
        // Scene 0 is a WeChat chat; the next share uses scene 1, the timeline.
        assertEquals(0, req.scene);
        assertTrue(req.message.thumbData.length > 0);
        wiki.findViewById(R.id.friend_groun_btn).performClick();
        req = (com.tencent.mm.sdk.openapi.SendMessageToWX.Req) wx.lastRequest;
        assertEquals(1, req.scene);
        assertEquals(title, req.message.title);
        // After a share the menu is hidden again.
        assertEquals(View.GONE, wiki.menuLayout.getVisibility());
        final com.tencent.tauth.Tencent qq = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", wiki);
        // Cleared so the wait only passes on the share made by the QQ button.
        qq.lastQQShare = null;
        wiki.findViewById(R.id.qq_friend_btn).performClick();
        waitFor(() -> qq.lastQQShare != null);
        assertEquals(url, qq.lastQQShare.getString("targetUrl"));
        assertEquals(title, qq.lastQQShare.getString("summary"));
        // Back with no history: closes and, opened by url, returns to the launch screen
        wiki.findViewById(R.id.back_layout).performClick();
        assertTrue(wiki.isFinishing());
        // Opened by url with no history, Back both closes the page and starts DefaultActivity.
        assertEquals(DefaultActivity.class.getName(), shadowOf(wiki).getNextStartedActivity().getComponent().getClassName());
    }

    private static com.melviza.weathercamera.util.ShareHelper wikiShare(WikiWebView wiki) throws Exception {
        // The field is read by reflection, so its name must match the field in WikiWebView or
        // getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field f = WikiWebView.class.getDeclaredField("shareHelper");
        f.setAccessible(true);
        return (com.melviza.weathercamera.util.ShareHelper) f.get(wiki);
    }

    @Test
    public void toolboxButtonShowsNewBadgeAndOpensTheStyledBox() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraFragment fragment = cameraScreen(camera);
        Button box = fragment.mToolBoxButton;
        assertEquals(View.VISIBLE, box.getVisibility());
        // the box SDK tells of new apps through its listener
        java.lang.reflect.Field l = DoToolsBox.class.getDeclaredField("msgChangeListener");
        l.setAccessible(true);
        ((DoToolsBox.ToolBoxMsgChangeListener) l.get(camera.toolBox)).onNewMsg();
        assertEquals(R.drawable.toolbox_new_selector, shadowOf(box.getBackground()).getCreatedFromResId());
        assertTrue(fragment.mPrefs.getBoolean("HasUpdate", false));
        box.performClick();
        // Reading with a default of true proves the click wrote false rather than just leaving the
        // key missing.
        assertFalse(fragment.mPrefs.getBoolean("HasUpdate", true));
        assertEquals(R.drawable.toolbox_btn_selector, shadowOf(box.getBackground()).getCreatedFromResId());
        Intent open = started(camera, BoxActivity.class);

        // Built from the very intent the camera screen started, so the box is shown with the
        // extras the app gave it.
        ActivityController<BoxActivity> c = Robolectric.buildActivity(BoxActivity.class, open).setup();
        LinearLayout holder = (LinearLayout) c.get().findViewById(R.id.ll_box_holder);
        BoxListView list = (BoxListView) holder.getChildAt(0);
        assertEquals(R.drawable.bk_box_listitem, list.listItemBg);
        assertEquals(0xff555555, list.appNameTextColor);
        assertEquals(SettingActivity.class.getName(), YBOXConstants.settingIntent.getComponent().getClassName());
        assertEquals(512000L, YBOXConstants.CACHEAPKSIZE);
        // 30 days in seconds: 30 × 24 × 3600 = 2,592,000.
        assertEquals(30L * 24 * 3600, YBOXConstants.CACHEAPKTIME);
        // The download-finished receiver is only registered while the box is running; after pause
        // and stop it is gone.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(YBOXConstants.DOWNLOAD_FINISH_NOTIFCATION_RECEVIER)));
        c.pause().stop();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(YBOXConstants.DOWNLOAD_FINISH_NOTIFCATION_RECEVIER)));
    }

    @Test
    public void toolboxScreensAndHelpers() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // WebViewActivity: "browser" URLs open as http and report; other schemes stay blank
        String page = server.url() + "wiki/wikis.jsp";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", page.replaceFirst("http", "browser"))).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webview);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // At least two log lines under the tag YBOXStatisticsTask show the visit was reported.
        waitFor(() -> ShadowLog.getLogsForTag("YBOXStatisticsTask").size() >= 2);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=x");
        // The market link was not loaded: the last URL is still the page.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        web.findViewById(R.id.previousBtn).performClick();
        assertTrue(web.isFinishing());
        WebViewActivity blank = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "ftp://x/y")).setup().get();
        // An ftp URL leaves the WebView with nothing loaded, so the last URL is null.
        assertNull(shadowOf((WebView) blank.findViewById(R.id.webview)).getLastLoadedUrl());

        // SwitchControl: the saved switch is read back; no file → the version default
        new File(com.brarano.cttfct.Utils.ToolBoxUtils.IBOXDIR, YBOXConstants.Serializable_Switch).delete();
        // With no file, the default is the opposite of isGPVersion.
        assertEquals(!YBOXConstants.isGPVersion, SwitchControl.getNotifcationSwitch());
        SwitchControl.setNotifcationSwitch(false);
        assertFalse(SwitchControl.getNotifcationSwitch());
        SwitchControl.setNotifcationSwitch(true);
        assertTrue(SwitchControl.getNotifcationSwitchVO().isHaveNotifcation);

        // ConfigsManager keeps its settings
        ConfigsManager.setSoundOn(ctx, false);
        ConfigsManager.setFloatWindowPos(ctx, 12, 34);
        assertFalse(ConfigsManager.isSoundOn(ctx));
        // Point compares by coordinates, so a stored (12, 34) reads back equal.
        assertEquals(new android.graphics.Point(12, 34), ConfigsManager.getFloatWindowPos(ctx));

        // CacheData: the built-in lists with their download URLs from the strings
        NotificationAppConfigVO cn = CacheData.initAppConfigArray(ctx);
        // The built-in list has five entries; indexes 2 and 4 take their URLs from string
        // resources.
        assertEquals(5, cn.data.size());
        assertEquals(ctx.getString(R.string.yp_tools_weather_url), cn.data.get(2).download.url);
        assertEquals(ctx.getString(R.string.yp_uc_navigator_url), cn.data.get(4).detail.url);
        NotificationAppConfigVO en = CacheData.initAppConfigArrayEN(ctx);
        assertEquals("IDO Clock", en.data.get(2).name);
        assertEquals(ctx.getString(R.string.yp_dx_navigator_url), en.data.get(4).detail.url);

        // CipherUtility: AES under the MD5 of the password, as URL-safe Base64
        String sealed = CipherUtility.encrypt("pw", "hello box");
        Cipher aes = Cipher.getInstance("AES");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest("pw".getBytes()), "AES"));
        // Decrypting on its own with the same MD5 key proves the format, not just that encrypt and
        // decrypt agree.
        assertEquals("hello box", new String(aes.doFinal(Base64.decode(sealed, Base64.URL_SAFE))));
        assertEquals("hello box", CipherUtility.decrypt("pw", sealed));
    }

    @Test
    public void adAfterFifthRunShowsDotsThenDialogReportsAndOpensOnce() throws Exception {
        // Six runs, so the ad path is taken on this start.
        PrefsUtil.putInt("runnum", 6);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        final CameraFragment fragment = cameraScreen(camera);
        // The served ad has id 8; both red dots show because adid (-1) does not match it.
        waitFor(() -> fragment.adAvailable);
        assertEquals(8, AppState.advert.data.id);
        assertEquals(View.VISIBLE, fragment.mCameraAlertImg.getVisibility());
        assertEquals(View.VISIBLE, fragment.mShareAlertImg.getVisibility());

        fragment.mSetButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New weather templates", ((TextView) dialog.findViewById(R.id.title_txt)).getText().toString());
        assertEquals("Fresh templates for your weather photos are out.", ((TextView) dialog.findViewById(R.id.content_txt)).getText().toString());
        assertEquals("Show me", ((TextView) dialog.findViewById(R.id.confirm_button)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.close_btn).getVisibility());
        assertEquals(View.GONE, fragment.mCameraAlertImg.getVisibility());
        // Showing the dialog stores the ad id, which later makes the same ad count as seen.
        assertEquals(8, PrefsUtil.getInt("adid"));

        dialog.findViewById(R.id.confirm_button).performClick();
        Intent view = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "ad/8", view.getDataString());
        // The execution report runs in the background, so the test waits until the server has
        // counted one report for ad 8.
        waitFor(() -> server.executed.get(8) != null);
        assertEquals(Integer.valueOf(1), server.executed.get(8));
        // seen once: the next tap on Model opens the template menu, no ad again
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        fragment.mSetButton.performClick();
        // The same latest dialog means no new ad dialog was shown, and the template menu was built
        // instead.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertNotNull(fragment.menu);

        // cancel hidden when the setting asks; close dismisses
        AppState.advert.data.setting.cancelButtonVisiable = "0";
        WeatherUtils.showAd(camera);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).getVisibility());
        // Close is clicked on the first dialog, which is still showing and still has its button.
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());

        // the same ad again: stored, but no red dots
        AppState.advert = null;
        // Refetches with the fragment's handler; because adid is already 8, the ad is stored but
        // the red dot stays hidden.
        new AdSettingTask(fragment.handler).execute();
        waitFor(() -> AppState.advert != null);
        assertEquals(View.GONE, fragment.mCameraAlertImg.getVisibility());
    }

    @Test
    public void standInServerAnswersTheAppsTasks() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        final CameraFragment fragment = cameraScreen(camera);
        AppState.dictionary = null;
        new DicDownloadTask().execute();
        waitFor(() -> AppState.dictionary != null);
        assertEquals("sunny", AppState.dictionary.data.dic.get(0).code);
        // Entries 0 and 4 of the served dictionary are checked by code and by content.
        assertEquals("Sunset", AppState.dictionary.data.dic.get(4).content);
        // an answer that is no JSON (an error page) leaves the dictionary as it was
        String mapServer = AppState.mapServerUrl;
        // Points the task at the wiki page, an HTML answer; its result must be null within 10 s,
        // and the URL is restored before the dictionary check so later code uses the real one.
        AppState.mapServerUrl = server.url() + "wiki/wikis.jsp?";
        assertNull(new DicDownloadTask().execute().get(10, java.util.concurrent.TimeUnit.SECONDS));
        AppState.mapServerUrl = mapServer;
        assertEquals("sunny", AppState.dictionary.data.dic.get(0).code);

        // near the Shanghai Museum: venues nearest first with their distances
        AppState.latitude = 31.2284;
        AppState.longitude = 121.4760;
        AppState.nearPlace = null;
        new NearPlaceTask(null).execute();
        waitFor(() -> AppState.nearPlace != null);
        assertEquals("Shanghai Museum", AppState.nearPlace.response.venues.get(0).name);
        // Distance 57 with a tolerance of 2 either way.
        assertEquals(57, AppState.nearPlace.response.venues.get(0).location.distance, 2);

        // New York: fallback weather for that spot, then its reverse geocode
        AppState.latitude = 40.7306;
        AppState.longitude = -73.9866;
        // Both are cleared so the wait only passes on fresh results for the New York position.
        fragment.wundergroundVO = null;
        AppState.weather.data.cityName = null;
        new WundergroundLoadTask(fragment).execute();
        waitFor(() -> "New York".equals(AppState.weather.data.cityName) && fragment.wundergroundVO != null);
        assertEquals("New York", fragment.wundergroundVO.current_observation.display_location.city);

        // Gson builds an ADVO holding only id 7, which is what the report task sends to the
        // server.
        AppState.advert = new com.google.gson.Gson().fromJson("{\"result\":0,\"data\":{\"id\":7}}", com.melviza.weathercamera.bean.ADVO.class);
        new AdExecutedReportTask().execute();
        waitFor(() -> server.executed.get(7) != null);
        assertEquals(Integer.valueOf(1), server.executed.get(7));
    }
}
