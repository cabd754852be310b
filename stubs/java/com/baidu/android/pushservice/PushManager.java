// Stand-in for Baidu push's PushManager: records what it is given (no push service here).
package com.baidu.android.pushservice;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushManager {
    public static int loginType;
    public static String apiKey;
    public static final Map<Integer, CustomPushNotificationBuilder> notificationBuilders =
            new HashMap<Integer, CustomPushNotificationBuilder>();

    /**
     * Only stores the two values, unlike Baidu's PushManager, which starts the push service and
     * binds to it.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        PushManager.loginType = loginType;
        PushManager.apiKey = apiKey;
    }

    public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        notificationBuilders.put(id, builder);
    }

    public static void activityStarted(Activity activity) {
    }

    public static void activityStoped(Activity activity) {
    }
}
