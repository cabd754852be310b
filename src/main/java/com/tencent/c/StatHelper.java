/*
 * Before each report, turns the statistics service on or off from a flag stored under
 * "Common_ta_enable". It then reports either the value from qqAuth.b() or a custom event.
 */
package com.tencent.c;

import android.content.Context;

import com.tencent.stat.StatService;
import com.tencent.tauth.c;

public class StatHelper {
    private static final String TAG = StatHelper.class.getSimpleName();

    private static void applyStatEnabled(Context context, c qqAuth) {
        // The flag is read again on every call, so a change takes effect at the next init or
        // trackEvent.
        if(com.tencent.a.a_2.a(context, qqAuth.c()).c("Common_ta_enable")) {
            com.tencent.stat.StatConfig.setEnableStatService(true);
        } else {
            com.tencent.stat.StatConfig.setEnableStatService(false);
        }
    }

    public static void init(Context context, c qqAuth) {
        applyStatEnabled(context, qqAuth);

        if(qqAuth.b() != null) {
            StatService.reportQQ(context, qqAuth.b());
        }
    }

    public static void trackEvent(Context context, c qqAuth, String tag, String... message) {
        applyStatEnabled(context, qqAuth);

        // The event call is made whatever the flag's value. The flag only sets the service state
        // beforehand.
        StatService.trackCustomEvent(context, tag, message);
    }
}
