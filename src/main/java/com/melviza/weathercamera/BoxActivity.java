/*
 * Embeds the toolbox recommended-apps list in this app's own layout. onCreate works in this order:
 * create the box and its control, call initBOX, set the settings screen and APK cache limits,
 * style the list view, call load(), and only then attach the view to the holder. The download
 * receiver is registered in onStart and unregistered in onStop, and Umeng analytics is told of
 * each resume and pause.
 */
package com.melviza.weathercamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.brarano.cttfct.BoxListView;
import com.brarano.cttfct.DoToolsBox;
import com.brarano.cttfct.DoToolsControl;
import com.brarano.cttfct.xto.SettingActivity;
import com.melviza.lndq.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Description：展示推荐APP列表
 */
public class BoxActivity extends Activity {

    private DoToolsBox toolBox;
    private DoToolsControl toolControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_box);

        LinearLayout view = (LinearLayout) findViewById(R.id.ll_box_holder);

        toolBox = new DoToolsBox(BoxActivity.this);
        toolControl = new DoToolsControl(BoxActivity.this);
        /** 初始化工具箱 */
        toolBox.initBOX();
        /** 设置设置界面Intent，跳转到自己的设置页面 */
        toolControl.setSettingIntent(new Intent(BoxActivity.this, SettingActivity.class));
        /** 缓存的APK文件夹最大空间，单位是KB,默认为100*1024=100M) */
        toolControl.setCacheAPKDirSize(512 * 1000);
        /** 设置缓存的APK过期时间 移除过期APK的时间定义，单位是秒，默认是30天，提供精准控制) */
        toolControl.setCacheAPKTime(30 * 24 * 60 * 60);
        /*设置APP自己的管理界面背景*/
        BoxListView boxViewApp = toolBox.getToolBoxView();
        boxViewApp.setBackgroundColor(Color.parseColor("#eeeeee"));
        boxViewApp.setListItemBg(R.drawable.bk_box_listitem);
        boxViewApp.setListItemFontColor(Color.parseColor("#000000"));
        //将tab的颜色设置分开，满足不同需求
        boxViewApp.setTabTitleTextNormalColor(Color.parseColor("#7C7C7C"));
        boxViewApp.setTabTitleTextPressedColor(Color.parseColor("#5B5C61"));
        // Both the default image and the error image are set to resource id 0.
        boxViewApp.setDefaultImgResId(0);
        boxViewApp.setErrorImgResId(0);
        /** 设置App名字的颜色 */
        boxViewApp.setAppNameTextColor(Color.parseColor("#555555"));
        toolBox.load();
        // The view is attached only after all styling and the load() call above.
        view.addView(boxViewApp);
    }


    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }


    /**
     * *注册下载广播，如果不是用BOX的activity的话请一定加上。
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the download receiver live only
        // between start and stop, with each registration paired with one removal.
        if (toolBox != null) {
            toolBox.registerDownLoadReceiver();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (toolBox != null) {
            toolBox.unRegisterDownLoadReceiver();
        }
    }

}
