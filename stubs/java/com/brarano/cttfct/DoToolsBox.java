// Stand-in for the DoTools toolbox SDK's DoToolsBox: the box view, its download receiver and its new-apps listener (no box server here).
package com.brarano.cttfct;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;

import com.brarano.cttfct.xto.YBOXConstants;

public class DoToolsBox {
    public interface ToolBoxMsgChangeListener {
        void onNewMsg();
    }

    private final Activity activity;
    private BoxListView toolBoxView;
    private ToolBoxMsgChangeListener msgChangeListener;
    private BroadcastReceiver downloadReceiver;

    public DoToolsBox(Activity activity) {
        this.activity = activity;
    }

    /** Takes the screen size the box lays itself out by. */
    public void initBOX() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        YBOXConstants.SCREEN_WIDTH = metrics.widthPixels;
        YBOXConstants.SCREEN_HEIGHT = metrics.heightPixels;
    }

    public BoxListView getToolBoxView() {
        if (toolBoxView == null) {
            toolBoxView = new BoxListView(activity);
        }
        return toolBoxView;
    }

    /** Fills the list: there is no box server here, so it stays empty. */
    public void load() {
    }

    public void registerDownLoadReceiver() {
        if (downloadReceiver != null) {
            return;
        }
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(YBOXConstants.DOWNLOAD_NOTIFCATION_RECEVIER);
        filter.addAction(YBOXConstants.DOWNLOAD_CANCEL_NOTIFCATION_RECEVIER);
        filter.addAction(YBOXConstants.DOWNLOAD_FINISH_NOTIFCATION_RECEVIER);
        filter.addAction(YBOXConstants.DOWNLOAD_ERROR_NOTIFCATION_RECEVIER);
        activity.registerReceiver(downloadReceiver, filter);
    }

    public void unRegisterDownLoadReceiver() {
        if (downloadReceiver != null) {
            activity.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    public void setToolBoxMsgChangeListener(ToolBoxMsgChangeListener listener) {
        this.msgChangeListener = listener;
    }
}
