/*
 * Counts the run and stores the display width and height in AppState before handing over to
 * CameraActivity. It finishes itself with no transition animation. A back press while it is open
 * sends the user home and exits the process.
 */
package com.melviza.weathercamera;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.WeatherUtils;

/**
 * 启动页：记录屏幕尺寸后跳转到相机界面
 */
public class DefaultActivity extends Activity {

    private int splashDelay = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 记录App
        WeatherUtils.incrementRunCount();
        Display display = getWindowManager().getDefaultDisplay();
        // screenWidth holds the display width here.
        AppState.screenWidth = display.getWidth();
        AppState.screenHeight = display.getHeight();
        // Calling finish() inside onCreate takes effect only after onCreate returns, so the
        // CameraActivity start below still runs. overridePendingTransition(0, 0) removes the close
        // animation.
        finish();
        overridePendingTransition(0, 0);
        startActivity(new Intent(this, CameraActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 acts only on the first back event, so holding the key does not run
        // this again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
            System.exit(0);
            finish();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(getPackageName());
        }
        // False is returned for every key, including keys other than back, and none of them are
        // passed to super.
        return false;
    }
}
