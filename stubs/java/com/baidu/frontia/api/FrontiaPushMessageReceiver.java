// Stand-in for Baidu Frontia's FrontiaPushMessageReceiver: turns the push service's broadcasts into the callbacks.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.baidu.android.pushservice.action.MESSAGE".equals(action)) {
            onMessage(context, intent.getStringExtra("message_string"),
                    intent.getStringExtra("extra_extra_custom_content"));
        } else if ("com.baidu.android.pushservice.action.notification.CLICK".equals(action)) {
            onNotificationClicked(context, intent.getStringExtra("notification_title"),
                    intent.getStringExtra("notification_content"),
                    intent.getStringExtra("extra_extra_custom_content"));
        } else if ("com.baidu.android.pushservice.action.RECEIVE".equals(action)) {
            String method = intent.getStringExtra("method");
            int errorCode = intent.getIntExtra("error_msg", 0);
            byte[] content = intent.getByteArrayExtra("content");
            JSONObject json;
            try {
                json = new JSONObject(content == null ? "{}" : new String(content));
            } catch (JSONException e) {
                json = new JSONObject();
            }
            String requestId = json.optString("request_id", null);
            JSONObject params = json.optJSONObject("response_params");
            if (params == null) {
                params = new JSONObject();
            }
            if ("method_bind".equals(method)) {
                onBind(context, errorCode, params.optString("appid", null), params.optString("user_id", null),
                        params.optString("channel_id", null), requestId);
            } else if ("method_unbind".equals(method)) {
                onUnbind(context, errorCode, requestId);
            } else if ("method_set_tags".equals(method) || "method_del_tags".equals(method)) {
                // details: [{"tag": name, "result": 0 for success}]
                List<String> success = new ArrayList<String>();
                List<String> fail = new ArrayList<String>();
                JSONArray details = params.optJSONArray("details");
                for (int n = 0; details != null && n < details.length(); n++) {
                    JSONObject item = details.optJSONObject(n);
                    if (item == null) {
                        continue;
                    }
                    (item.optInt("result", -1) == 0 ? success : fail).add(item.optString("tag"));
                }
                if ("method_set_tags".equals(method)) {
                    onSetTags(context, errorCode, success, fail, requestId);
                } else {
                    onDelTags(context, errorCode, success, fail, requestId);
                }
            } else if ("method_listtags".equals(method)) {
                // groups: [{"name": tag}]
                List<String> tags = new ArrayList<String>();
                JSONArray groups = params.optJSONArray("groups");
                for (int n = 0; groups != null && n < groups.length(); n++) {
                    JSONObject item = groups.optJSONObject(n);
                    if (item != null) {
                        tags.add(item.optString("name"));
                    }
                }
                onListTags(context, errorCode, tags, requestId);
            }
        }
    }
}
