// Stand-in for Tencent MTA's StatConfig (com.tencent.stat.a, renamed a_2): keeps the reporting switch.
package com.tencent.stat;

public class a_2 {
    public static boolean enabled;

    public static void a(boolean enabled) {
        a_2.enabled = enabled;
    }
}
