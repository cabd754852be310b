// Stand-in for Baidu push's CustomPushNotificationBuilder: keeps the layout, ids and flags it is given.
package com.baidu.android.pushservice;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public final int layoutResId;
    public final int iconViewId;
    public final int titleViewId;
    public final int textViewId;
    public int notificationFlags;
    public int notificationDefaults;
    public int statusbarIcon;

    /**
     * Unlike Baidu's builder, this stub ignores the context and builds no notification from these
     * values.
     */
    public CustomPushNotificationBuilder(Context context, int layoutResId, int iconViewId, int titleViewId, int textViewId) {
        this.layoutResId = layoutResId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }

    public void setNotificationFlags(int flags) {
        this.notificationFlags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        this.notificationDefaults = defaults;
    }

    public void setStatusbarIcon(int drawableRes) {
        this.statusbarIcon = drawableRes;
    }
}
