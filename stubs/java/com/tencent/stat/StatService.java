// Stand-in for Tencent MTA's StatService: no stat server here, so it keeps what it is given.
package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatService {
    /** Logins reported, by open id. */
    public static final List<String> logins = new ArrayList<String>();
    /** Events tracked: the event name followed by its arguments. */
    public static final List<List<String>> events = new ArrayList<List<String>>();

    public static void reportQQ(Context context, String openId) {
        // Logins and events are only kept in memory. Unlike Tencent MTA, nothing is reported to a
        // server.
        logins.add(openId);
    }

    public static void trackCustomEvent(Context context, String event, String... args) {
        List<String> e = new ArrayList<String>();
        e.add(event);
        e.addAll(Arrays.asList(args));
        events.add(e);
    }
}
