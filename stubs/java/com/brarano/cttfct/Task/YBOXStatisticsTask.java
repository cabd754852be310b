// Stand-in for the DoTools toolbox SDK's YBOXStatisticsTask: one statistics event in the background; no stats server here, so it is logged.
package com.brarano.cttfct.Task;

import android.content.Context;
import android.util.Log;

public class YBOXStatisticsTask extends Thread {
    private final String eventKey;
    private final int type;

    public YBOXStatisticsTask(String eventKey, Context context) {
        this(eventKey, context, 0);
    }

    /** type 1 = "uv" */
    public YBOXStatisticsTask(String eventKey, Context context, int type) {
        this.eventKey = eventKey;
        this.type = type;
    }

    @Override
    public void run() {
        Log.d("YBOXStatisticsTask", eventKey + (type == 1 ? " uv" : " pv"));
    }
}
