// Stand-in for Baidu push's PushSettings: keeps the debug switch.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {
    public static boolean debugMode;

    public static void enableDebugMode(Context context, boolean debugMode) {
        PushSettings.debugMode = debugMode;
    }
}
