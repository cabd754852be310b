// Stand-in for Tencent MTA's StatConfig: keeps the reporting switch.
package com.tencent.stat;

public class StatConfig {
    public static boolean enabled;

    public static void setEnableStatService(boolean enabled) {
        StatConfig.enabled = enabled;
    }
}
