/*
 * Shares text and web pages to WeChat, QQ and Qzone, and to Facebook, Twitter or Weibo through
 * their Android share activities. WeChat sharing uses the IWXAPI client kept in api;
 * registerWeChat creates that client and also sets AppState.weChatSupported, and the WeChat
 * methods send only when api already exists. QQ and Qzone shares build a parameter Bundle and hand
 * it to a task run on a new thread, with activity stored on the helper for those tasks and their
 * listeners. The other three scan installed handlers of plain-text SEND intents and target the
 * first one from the expected package.
 */
package com.melviza.weathercamera.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.MyApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.Iterator;
import java.util.List;

public final class ShareHelper
{
  private Context context;
  /**
   * Sent as "req_type" in every QQ share; no code here changes it.
   */
  private int shareType = 1;
  /**
   * Written by shareToQQ and shareToQzone and read later by the share tasks and QQShareListener,
   * so overlapping shares see the latest value.
   */
  public Activity activity;
  public IWXAPI api;

  public ShareHelper(Context context)
  {
    this.context = context;
  }

  /**
   * Creates the client and stores it in api. AppState.weChatSupported is set by comparing api.getWXAppSupportAPI() with
   * the fixed threshold, and the share methods read that flag.
   */
  public final IWXAPI registerWeChat()
  {
    this.api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WECHAT_APP_ID");
    this.api.registerApp("YOUR_WECHAT_APP_ID");
    if (this.api.getWXAppSupportAPI() >= 553779201)
      AppState.weChatSupported = true;
    else {
      AppState.weChatSupported = false;
    }

    return this.api;
  }

  public final void shareWebpageToTimeline(String title, String description, String url)
  {
    try {
      // The toast only informs the user; building and sending the request continues even when
      // WeChat reports an unsupported version.
      if (!AppState.weChatSupported) {
        Toast.makeText(MyApplication.getAppContext(), R.string.install_wechat, Toast.LENGTH_LONG).show();
      }
      WXWebpageObject webpage = new WXWebpageObject();
      webpage.webpageUrl = url;
      WXMediaMessage msg = new WXMediaMessage(webpage);
      msg.title = title;
      msg.description = description;

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransactionId("webpage");
      req.message = msg;
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
      // With no client yet, the request is dropped and only registerWeChat runs, so the user must
      // share again to send it.
      if (this.api != null)
        this.api.sendReq(req);
      else
        registerWeChat();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Scene 0 uses description as the title and sends to the timeline. Any other scene uses the fixed
   * app name and sends to a chat session.
   */
  public final void shareWebpageToWeChat(int scene, String url, String description, Bitmap bmp)
  {
    try {
      if (!AppState.weChatSupported) {
        Toast.makeText(MyApplication.getAppContext(), R.string.install_wechat, Toast.LENGTH_LONG).show();
      }
      WXWebpageObject webpage = new WXWebpageObject();
      webpage.webpageUrl = url;
      WXMediaMessage msg = new WXMediaMessage(webpage);
      msg.title = (scene == 0 ? description : "天气相机");
      msg.description = description;

      // The bitmap is scaled to 120 by 120 pixels before conversion; a null bmp throws here, and
      // the share is abandoned inside the catch.
      msg.thumbData = com.tencent.mm.sdk.platformtools.o.a(Bitmap.createScaledBitmap(bmp, 120, 120, true));
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransactionId("webpage");
      req.message = msg;
      req.scene = (scene == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);

      // Same fallback as shareWebpageToTimeline: without api the request is not sent.
      if (this.api != null)
        this.api.sendReq(req);
      else
        registerWeChat();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Sends content to the first SEND handler whose package is "com.facebook.katana"; if none
   * matches, the share_no_install toast is shown. shareToTwitter and shareToWeibo differ only in
   * the package they match.
   */
  public final void shareToFacebook(String content)
  {
    List list = queryShareApps();
    Iterator iterator = list.iterator();
    boolean handled = false;
    while (iterator.hasNext()) {
      ResolveInfo info = (ResolveInfo)iterator.next();

      if (info.activityInfo.packageName.equals("com.facebook.katana")) {
        sendToApp(content, info);
        handled = true;
        break;
      }
    }

    if (!handled)
      Toast.makeText(this.context, R.string.share_no_install, Toast.LENGTH_LONG).show();
  }

  public final void shareToTwitter(String content)
  {
    List list = queryShareApps();
    Iterator iterator = list.iterator();
    boolean handled = false;
    while (iterator.hasNext()) {
      ResolveInfo info = (ResolveInfo)iterator.next();

      if (info.activityInfo.packageName.equals("com.twitter.android")) {
        sendToApp(content, info);
        handled = true;
        break;
      }
    }

    if (!handled)
      Toast.makeText(this.context, R.string.share_no_install, Toast.LENGTH_LONG).show();
  }

  public final void shareToWeibo(String content)
  {
    List list = queryShareApps();
    Iterator iterator = list.iterator();
    boolean handled = false;
    while (iterator.hasNext()) {
      ResolveInfo info = (ResolveInfo)iterator.next();

      if (info.activityInfo.packageName.equals("com.sina.weibo")) {
        sendToApp(content, info);
        handled = true;
        break;
      }
    }

    if (!handled)
      Toast.makeText(this.context, R.string.share_no_install, Toast.LENGTH_LONG).show();
  }

  public final void shareToQQ(String url, String title, String description, String imageUrl, Activity activity)
  {
    // Must be set before the thread starts, because QQShareListener shows its toasts on this
    // activity.
    this.activity = activity;
    final Bundle params = new Bundle();
    params.putString("title", title);
    params.putString("targetUrl", url);
    params.putString("summary", description);
    params.putString("imageUrl", imageUrl);
    params.putString("appName", "天气相机");
    params.putInt("req_type", this.shareType);
    // A new Tencent instance is created for each share.
    final com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", this.context);

    new Thread(new QQShareTask(this, tencent, params)).start();
  }

  /**
   * Results reach handler through QzoneShareListener as 0, 1 or 2; unlike shareToQQ, no image, app
   * name or req_type is added.
   */
  public final void shareToQzone(String title, String description, String url, Activity activity, Handler handler)
  {
    Bundle params = new Bundle();
    this.activity = activity;
    params.putString("title", title);
    params.putString("summary", description);
    params.putString("targetUrl", url);
    com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
    new Thread(new QzoneShareTask(this, tencent, params, handler)).start();
  }

  private List<ResolveInfo> queryShareApps()
  {
    // Matches activities that accept plain text through ACTION_SEND in the default category; the
    // list may be empty, and the callers then show their toast.
    Intent intent = new Intent("android.intent.action.SEND", null);
    intent.addCategory("android.intent.category.DEFAULT");
    intent.setType("text/plain");
    PackageManager pm = this.context.getPackageManager();
    return pm.queryIntentActivities(intent, 0);
  }

  private void sendToApp(String content, ResolveInfo resolveInfo)
  {
    Intent intent = new Intent("android.intent.action.SEND");
    // Naming the component sends straight to the matched app instead of showing a chooser.
    intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));

    intent.setType("text/plain");
    intent.putExtra("android.intent.extra.SUBJECT", "分享 百科");
    intent.putExtra("android.intent.extra.TEXT", content);
    this.context.startActivity(intent);
  }

  private static String buildTransactionId(String type) {
    // The type is prefixed to the current millisecond count, so "webpage" at 1234 ms gives
    // "webpage1234"; a null type yields the digits alone.
    return type == null ? String.valueOf(System.currentTimeMillis()) : new StringBuilder(String.valueOf(type)).append(System.currentTimeMillis()).toString();
  }
}
