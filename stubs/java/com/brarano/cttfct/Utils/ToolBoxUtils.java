// Stand-in for the DoTools toolbox SDK's ToolBoxUtils: the box's storage dir and the detail-page statistic.
package com.brarano.cttfct.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.brarano.cttfct.Task.YBOXStatisticsTask;

import java.io.File;

public class ToolBoxUtils {
    public static String IBOXDIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "IBOX" + File.separator;

    /** Reports a detail page opened from the box. */
    public static void statisticFromToolsBoxForDetail(Intent intent, Context context) {
        if (intent != null) {
            new YBOXStatisticsTask("toolsbox_detail_pv", context).start();
        }
    }
}
