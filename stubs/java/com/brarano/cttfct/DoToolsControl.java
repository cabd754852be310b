// Stand-in for the DoTools toolbox SDK's DoToolsControl: settings go into YBOXConstants; the box screen is the app's BoxActivity.
package com.brarano.cttfct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarano.cttfct.xto.YBOXConstants;

public class DoToolsControl {
    private final Context context;

    public DoToolsControl(Context context) {
        this.context = context;
    }

    public void setSettingSwitchForNTBox(boolean on) {
        YBOXConstants.isSettingSwitchInNotifcationToolBox = on;
    }

    public void setSettingIntent(Intent intent) {
        YBOXConstants.settingIntent = intent;
    }

    /** In KB. */
    public void setCacheAPKDirSize(long size) {
        YBOXConstants.CACHEAPKSIZE = size;
    }

    /** In seconds. */
    public void setCacheAPKTime(long time) {
        YBOXConstants.CACHEAPKTIME = time;
    }

    public void jump2ToolBoxActivity(int position) {
        YBOXConstants.POSTION = position;
        Intent intent = new Intent(context, com.melviza.weathercamera.BoxActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
