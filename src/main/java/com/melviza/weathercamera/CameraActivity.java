/*
 * Main camera screen that hosts one CameraFragment and sets up update checks, the toolbox, Baidu
 * push and Umeng analytics. An image-capture launch builds the fragment with the launch intent,
 * and other launches use the default constructor. When the activity is recreated, the fragment
 * already tagged with the class's simple name is reused. Push bind replies that arrive through
 * onNewIntent are stored in AppState and in default preferences, and then a registration task
 * runs. Back closes an open photo first; otherwise it sends the user home and ends the process.
 */
package com.melviza.weathercamera;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.brarano.cttfct.DoToolsBox;
import com.brarano.cttfct.DoToolsControl;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.task.RegistTask;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity extends FragmentActivity {

    public DoToolsBox toolBox;
    public DoToolsControl toolControl;

    private CameraFragment cameraFragment;

    Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 默认支持Action
         */
        if (getIntent() != null && getIntent().getAction() != null &&
                getIntent().getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                // Below API 11 a toast warns the user, but the fragment is still built, with false
                // as its first argument instead of true.
                if (Build.VERSION.SDK_INT < 11) {
                    Toast.makeText(this, "系统版本不支持调用天气相机!", Toast.LENGTH_LONG).show();
                    cameraFragment = new CameraFragment(false, getIntent());
                }else{
                    cameraFragment = new CameraFragment(true, getIntent());
                }
        } else {
            cameraFragment = new CameraFragment();
        }
        UmengUpdateAgent.update(this);
        toolBox = new DoToolsBox(this);
        toolControl = new DoToolsControl(this);
        toolBox.initBOX();
        toolControl.setSettingSwitchForNTBox(true);
        // 百度push
        Resources res = getResources();
        // Resources and the package name are read on the main thread and handed to PushSetupTask,
        // which runs on a new thread.
        String packageName = getPackageName();
        (new Thread(new PushSetupTask(this, res, packageName))).start();
        // On a fresh start no fragment has this tag, so the one built above is added to the
        // content view. After a restore, the saved fragment is fetched instead, and the newly
        // built one is never attached.
        if (getSupportFragmentManager().findFragmentByTag(CameraActivity.class.getSimpleName()) == null) {
            FragmentTransaction transcation = getSupportFragmentManager().beginTransaction();
            transcation.add(android.R.id.content, cameraFragment,
                    CameraActivity.class.getSimpleName());
            // commitAllowingStateLoss lets the commit proceed even after state is saved; the
            // change can then be lost if the activity is restored.
            transcation.commitAllowingStateLoss();
        } else {
            // Back is handled by the fragment on screen, the restored one.
            cameraFragment = (CameraFragment) getSupportFragmentManager().findFragmentByTag(CameraActivity.class.getSimpleName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 百度push
        PushManager.activityStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 百度push
        PushManager.activityStoped(this);
    }
    //百度PUSH的代码
    @Override
    protected void onNewIntent(Intent intent) {
        // Only the bind reply is handled; any other action or method value is ignored.
        if ("bccsclient.action.RESPONSE".equals(intent.getAction())) {
            String method = intent
                    .getStringExtra("method");
            if ("method_bind".equals(method)) {
                // errcode defaults to 0 when the extra is absent, so a missing code counts as
                // success.
                int errorCode = intent
                        .getIntExtra("errcode", 0);
                if (errorCode == 0) {
                    // 手机绑定成功(获取content信息)
                    String content = intent.getStringExtra("content");
                    // JSONObject解析json数据
                    String appid = "";
                    // The empty defaults stand when parsing stops early. For example, content
                    // without "user_id" leaves userid as "", and AppState.pushUserId is left
                    // unchanged.
                    String channelid = "";
                    String userid = "";
                    try {
                        JSONObject jsonContent = new JSONObject(content);
                        JSONObject params = jsonContent.getJSONObject("response_params");
                        appid = params.getString("appid");
                        channelid = params.getString("channel_id");
                        userid = params.getString("user_id");

                        // AppState ids are overwritten only with non-empty values, so earlier ids
                        // survive a partial reply.
                        if (!TextUtils.isEmpty(appid))
                            AppState.pushAppId = appid;
                        if (!TextUtils.isEmpty(channelid))
                            AppState.pushChannelId = channelid;
                        if (!TextUtils.isEmpty(userid))
                            AppState.pushUserId = userid;
                    } catch (JSONException e) {
                        Log.e("PushDemoActivity", "Parse bind json infos error: " + e);
                    }

                    // The ids are saved even after a parse error, possibly as empty strings.
                    // commit() writes them before RegistTask is started.
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = sp.edit();

                    // 保存数据
                    editor.putString("appid", appid);
                    editor.putString("channel_id", channelid);
                    editor.putString("user_id", userid);
                    editor.commit();

                    new RegistTask().execute();
                } else {
                    // 检查error code进行错误处理
                    // Code 30607 is only logged; no error leads to a retry here.
                    if (errorCode == 30607) {
                        Log.d("Bind Fail", "update channel token-----!");
                    }
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back goes to the fragment first while it shows a photo (photoModeOn).
        if (cameraFragment.photoModeOn) {
            cameraFragment.closePhoto();
        } else {
            // After the default back handling, the home screen is started and System.exit(0) ends
            // the process.
            super.onBackPressed();
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
            System.exit(0);
            finish();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(getPackageName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
