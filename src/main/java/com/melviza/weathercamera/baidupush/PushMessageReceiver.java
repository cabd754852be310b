/*
 * Handles three push-service broadcast actions in onReceive. A MESSAGE broadcast has its
 * "message_string" JSON parsed for custom_content, title and description, and a non-empty wikiUrl
 * inside custom_content posts a notification that opens WikiWebView at that URL. A RECEIVE
 * broadcast carries the bind response, whose appid, channel_id and user_id go into AppState and
 * the default SharedPreferences before RegistTask runs. A notification CLICK starts CameraActivity
 * with the clicked notification's title and content. The mJsonObject field is reused, first for
 * the outer message and then for the inner custom content.
 */
package com.melviza.weathercamera.baidupush;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.melviza.lndq.R;
import com.melviza.weathercamera.CameraActivity;
import com.melviza.weathercamera.WikiWebView;
import com.melviza.weathercamera.task.RegistTask;
import com.melviza.weathercamera.base.AppState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。
 */
public class PushMessageReceiver extends BroadcastReceiver {
    /**
     * TAG to Log
     */
    public static final String TAG = PushMessageReceiver.class.getSimpleName();
    /**
     * The same ID 2 is passed to notify by ExitAfter24HourAlarmReceiver, so whichever of the two
     * notifications is posted later replaces the other.
     */
    public static final int NOTIFICATION_CONTACT_ID = 2;
    private NotificationManager notificationManager;
    private JSONObject mJsonObject;
    AlertDialog.Builder builder;

    /**
     * 这里处理push消息 Intet包括：action，extra
     *
     * @param context 上下文
     * @param intent Intet包括：action，extra
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, ">>> Receive intent: \r\n" + intent);

        if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
            // 获取消息内容
            String message = intent.getExtras().getString(
                    "message_string");

            // These defaults stay if parsing stops early: getString throws on a missing key, so a
            // message without "custom_content" leaves all three empty, and one without "title"
            // still keeps the custom content it already read.
            String customContentString = "";
            String title = "";
            String description = "";
            try {
                mJsonObject = new JSONObject(message);
                customContentString = mJsonObject.getString("custom_content");
                title = mJsonObject.getString("title");
                description = mJsonObject.getString("description");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 自定义内容中带有wikiUrl时显示百科通知，不再继续处理
            if (!TextUtils.isEmpty(customContentString)) {
                // A non-empty wikiUrl shows the wiki notification and ends handling before the log
                // line. A missing wikiUrl key throws and falls through to the log.
                try {
                    // Overwrites the outer message object with the parsed custom content, so after
                    // this line mJsonObject no longer holds the full message.
                    mJsonObject = new JSONObject(customContentString);
                    if (mJsonObject != null
                            && !TextUtils.isEmpty(mJsonObject
                            .getString("wikiUrl"))) {
                        showWIKINotification(context, title, description, mJsonObject.getString("wikiUrl"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached when custom content is empty, is not valid JSON, lacks "wikiUrl", or has an
            // empty "wikiUrl".
            Log.i(TAG, "onMessage: " + message);
        } else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
            final String method = intent
                    .getStringExtra("method");
            // The result code is read from the "error_msg" extra, with 0 when the extra is absent.
            final int errorCode = intent.getIntExtra(
                    "error_msg", 0);
            final byte[] content = intent
                    .getByteArrayExtra("content");
            // Decodes the raw bytes with the platform's default charset.
            String responseString = new String(content);
            Log.d(TAG, "onMessage: method : " + method);
            Log.d(TAG, "onMessage: result : " + errorCode);
            Log.d(TAG, "onMessage: content : " + responseString);
            // 保存绑定信息
            String appid = "";
            String channelid = "";
            String userid = "";
            try {
                JSONObject jsonContent = new JSONObject(responseString);
                JSONObject params = jsonContent
                        .getJSONObject("response_params");
                appid = params.getString("appid");
                channelid = params.getString("channel_id");
                userid = params.getString("user_id");
                // AppState keeps its earlier value when a field arrives empty, while the
                // preferences below store exactly what was parsed, empty strings included;
                // MyApplication reads these same keys back at startup.
                if (!TextUtils.isEmpty(appid)) {
                    AppState.pushAppId = appid;
                }
                if (!TextUtils.isEmpty(channelid)) {
                    AppState.pushChannelId = channelid;
                }
                if (!TextUtils.isEmpty(userid)) {
                    AppState.pushUserId = userid;
                }
                SharedPreferences sp = PreferenceManager
                        .getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("appid", appid);
                editor.putString("channel_id", channelid);
                editor.putString("user_id", userid);
                // commit writes synchronously, so the saved IDs are on disk before RegistTask is
                // started.
                editor.commit();
            } catch (JSONException e) {
                Log.e("PushDemoActivity",
                        "Parse bind json infos error: " + e);
            }

            // Runs whether or not the bind JSON parsed, using whatever values AppState holds at
            // that moment.
            new RegistTask().execute();
        } else if (intent.getAction().equals(
                "com.baidu.android.pushservice.action.notification.CLICK")) {
            // 点击通知后打开CameraActivity，并带上通知的标题和内容
            Log.d(TAG, "intent=" + intent.toUri(0));
            Intent cameraIntent = new Intent();
            // A BroadcastReceiver context is not an Activity, so starting an activity from it
            // needs a new task.
            cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cameraIntent.setClass(context, CameraActivity.class);
            cameraIntent.putExtra("notification_title", intent
                    .getStringExtra("notification_title"));
            cameraIntent.putExtra("notification_content", intent
                    .getStringExtra("notification_content"));
            context.startActivity(cameraIntent);
        }
    }

    /**
     * Builds the notification with the legacy field-based API: the fixed icon, default lights,
     * auto-cancel on tap, and the current time.
     */
    private void showWIKINotification(Context context, String title,
                                      String description, String url) {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 定义Notification的各种属性
        Notification notification = new Notification();
        notification.icon = R.drawable.icon_notifaction;
        notification.defaults = Notification.DEFAULT_LIGHTS; // 设置通知的默认效果
        notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击后自动消失

        notification.when = System.currentTimeMillis(); // 设置通知的发送时间

        Intent intent = new Intent(context, WikiWebView.class);
        intent.putExtra("url", url);

        // Extras do not count in matching, so the matching PendingIntent is updated to this url.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.setLatestEventInfo(context, title, description, pi);
        // A later wiki push reuses ID 2 and replaces the notification still showing.
        notificationManager.notify(NOTIFICATION_CONTACT_ID, notification);
    }

}
