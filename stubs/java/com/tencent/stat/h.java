// Stand-in for Tencent MTA's StatService (ProGuard name `h`): no stat service here, so reports are no-ops.
package com.tencent.stat;

import android.content.Context;

public class h {
    /** report a login */
    public static void a(Context context, String openId) {
    }

    /** track a custom event */
    public static void a(Context context, String event, String... args) {
    }
}
