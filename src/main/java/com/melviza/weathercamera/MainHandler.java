/*
 * Acts as CameraFragment's UI message switch: tasks and listeners send integer codes, and each
 * case changes the fragment's views and flags on this handler's thread. Some cases chain timed
 * follow-ups, such as 6 scheduling 8 after two seconds and 17 scheduling 18 after four. Unknown
 * codes are ignored.
 */
package com.melviza.weathercamera;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.PrefsUtil;
import com.melviza.weathercamera.util.WeatherUtils;

final class MainHandler extends Handler {
 final CameraFragment owner;

 MainHandler(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void dispatchMessage(Message message) {
  switch (message.what) {
  // 启动天气细节查询
  case 0:
   // taskStarted guards the load, so a repeated message 0 does nothing while it stays true.
   if (!owner.taskStarted) {
    owner.taskStarted = true;
		// The time zone picks the weather source: WeatherLoadTask inside the Chinese zone and
		// WundergroundLoadTask elsewhere. Alerts load in both cases.
		if (WeatherUtils.isInChineseTimeZone()) {
			new WeatherLoadTask(owner).execute(new Void[0]);
		} else {
			new WundergroundLoadTask(owner).execute(new Void[0]);
		}
		owner.loadAlerts();
   }
   break;
  // 滚动模版
  case 1:
   owner.mModelPager.setAdapter(owner.mModelPagerAdapter);
   // Starting at pageViews.size() * 100 (500 for 5 pages) leaves a long stretch to scroll back
   // from. Passing false makes the jump instant.
   owner.mModelPager.setCurrentItem(owner.pageViews.size() * 100, false);
   break;
  // 天气查询错误
  case 2:
   // The dialog appears only while the loading layout exists; its single button restarts location
   // through ErrorDialogClickListener.
   if (owner.mLoadingLayout != null) {
    owner.mLoadingLayout.setVisibility(View.GONE);
    View view = owner.mInflater.inflate(R.layout.location_open_dialog, null);
    ((TextView) view.findViewById(R.id.content)).setText(R.string.get_weatherinfo_error);
    new AlertDialog.Builder(owner.getActivity()).setView(view).setNegativeButton(
      R.string.alert_dialog_ok, new ErrorDialogClickListener(this)).create().show();
   }
   break;
   // 天气查询成功
  case 3:{
	   owner.mCoverLayout.setVisibility(View.GONE);
	   owner.mModelPager.setVisibility(View.VISIBLE);
	   owner.mModelPagerAdapter.notifyDataSetChanged();
	   owner.layoutLight.setVisibility(View.VISIBLE);
	   owner.layoutBackTakebtn.setVisibility(View.VISIBLE);
	   owner.mAlertSystemCamera.setVisibility(View.GONE);
	   owner.mPagesLayout.setVisibility(View.VISIBLE);
	   // Reveals the pager, light and shutter controls and hides the system-camera alert. It then
	   // scales the photo, enters photo mode, animates the bottom pager to item 1, re-enables
	   // clicks and shows the model hint.
	   owner.scaleBitmapTo640();
	   owner.enterPhotoMode();
	   owner.mBottomViewPager.setCurrentItem(1, true);
	   // 隐藏掉操作提示
	   CameraFragment.enableClicks(owner);
	   CameraFragment.showModelAlert(owner);
	  }
	  break;
  case 4:
   owner.mModelPagerAdapter.notifyDataSetChanged();
   break;
  case 5:
   // Shows both alert badges, then marks an ad as available.
   WeatherUtils.setAlertViewsVisibility(View.VISIBLE, owner.mCameraAlertImg, owner.mShareAlertImg);
   CameraFragment.markAdAvailable(owner);
   break;
  // 显示相机状态信息
  case 6:{
	   if (owner.mPagesLayout != null) {
	    owner.mPagesLayout.setVisibility(View.VISIBLE);
	   }
	   // Each message 6 schedules its own message 8 without cancelling an earlier one, so the
	   // layout hides two seconds after the first of several 6s.
	   owner.handler.sendEmptyMessageDelayed(8, 2000l);
	  }
	  break;
  case 7:
   // Resets the card background and clears mIsCapturePhoto so a new capture is accepted.
   owner.mCardRenderer.resetBackground();
   // 解锁
   owner.mIsCapturePhoto = false;
   break;
  // 隐藏相机状态信息
  case 8:
   if (owner.mPagesLayout != null) {
    owner.mPagesLayout.setVisibility(View.GONE);
   }
   break;
  // 隐藏提示覆盖层
  case 9:
   // isShown also requires every ancestor to be visible, so a logo under a hidden parent is left
   // as it is.
   if (owner.logoLayout != null && owner.logoLayout.isShown()) {
	// 上推消失提示
    owner.logoLayout.startAnimation(AnimationUtils.loadAnimation(owner.getActivity(), R.anim.push_up_out));
    owner.logoLayout.setVisibility(View.GONE);
   }
   // The preview is up: clicks are on, also when the logo was already hidden (restored screen).
   CameraFragment.enableClicks(owner);
   break;
  // 更新气象信息
  case 10:
   // Despite its label, this case only clears the album-opening state through the fragment.
   CameraFragment.clearAlbumOpening(owner);
   break;
  // 保存轮询信息
  case 11:
   try {
    // A string "0" means no face in this frame. The face flag clears only after more than 3 whole
    // seconds without one: with the last face at second 100, a "0" at 103 keeps it true and one at
    // 104 clears it. A null obj throws into the catch, and the unlock below still runs.
    if ("0".equals(message.obj.toString())) {
    	if(System.currentTimeMillis() / 1000 - owner.lastFaceDetectTime > 3){
    		AppState.faceDetected =false;	
    	}
    } else {
   	 owner.lastFaceDetectTime = System.currentTimeMillis() / 1000;
     AppState.faceDetected = true;
    }
    owner.mModelPagerAdapter.notifyDataSetChanged();
   } catch (Exception e) {
    e.printStackTrace();
   }
   // 解锁
   owner.mIsCapturePhoto = false;
   break;
  case 12:
   if (owner.mQuickActionPopup != null) {
    owner.mQuickActionPopup.dismiss();
   }
   break;
  case 13:
   CameraFragment.onInputClicked(owner);
   break;
  case 14:
   owner.autoFocus();
   break;
  case 15:
   try {
    // isProcessing drops even when no comment arrived; the title changes only when
    // userFace.data.comment1 is non-empty.
    owner.isProcessing = false;
    if (AppState.userFace != null
      && AppState.userFace.data != null
      && !TextUtils.isEmpty(AppState.userFace.data.comment1)) {
	    owner.mCardRenderer.setTitleText(AppState.userFace.data.comment1);
	    owner.mModelPagerAdapter.notifyDataSetChanged();
    }
   } catch (Exception ex) {
    ex.printStackTrace();
   }
   break;
  case 16:
   // 保持评论通知
   owner.isProcessing = true;
   owner.mModelPagerAdapter.notifyDataSetChanged();
   break;
  case 17:
   // 显示提示，4秒后隐藏
   owner.hdDone = true;
   owner.mModelPagerAdapter.notifyDataSetChanged();
   owner.handler.sendEmptyMessageDelayed(18, 4000l);
   break;
  case 18:
   // 隐藏提示
   owner.hdDone = false;
   // shareDone stays true afterwards, because no case in this switch resets it.
   owner.shareDone = true;
   owner.mModelPagerAdapter.notifyDataSetChanged();
   break;
  case 19:
   // 模式选择标签关闭
   owner.layoutModelAlert.setVisibility(View.GONE);
   // The stored model_arrow_alert flag records that the hint was closed.
   PrefsUtil.putBoolean("model_arrow_alert", true);
   break;
  case 20:
	CameraFragment.showModelAlert(owner);
   break;
  case 21:
   // 重置pendingAction
   owner.zoomChanged = 0;
   break;
  case 22:
   // 移除提示气泡
   owner.zoomPanel.setVisibility(View.GONE);
   break;
  case 23:
   // Reloads alerts, the same call that ends case 0.
   owner.loadAlerts();
   break;
  default:
   break;
  }
 }
}
