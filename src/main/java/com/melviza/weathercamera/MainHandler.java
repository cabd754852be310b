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
   if (!owner.weatherLoadStarted) {
    owner.weatherLoadStarted = true;
		if (WeatherUtils.isInTimeZoneGroupOne()) {
			new WeatherLoadTask(owner).execute(new Void[0]);
		} else {
			new WundergroundLoadTask(owner, (byte) 0).execute(new Void[0]);
		}
		owner.loadAlerts();
   }
   break;
  // 滚动模版
  case 1:
   owner.pager.setAdapter(owner.pagerAdapter);
   owner.pager.setCurrentItem(owner.pages.size() * 100);
   break;
  // 天气查询错误
  case 2:
   if (owner.loadingView != null) {
    owner.loadingView.setVisibility(View.GONE);
    View view = owner.inflater.inflate(R.layout.location_open_dialog, null);
    ((TextView) view.findViewById(R.id.content)).setText(R.string.get_weatherinfo_error);
    new AlertDialog.Builder(owner.getActivity()).setView(view).setNegativeButton(
      R.string.alert_dialog_ok, new ErrorDialogClickListener(this)).create().show();
   }
   break;
   // 天气查询成功
  case 3:{
	   owner.progressBar.setVisibility(View.GONE);
	   owner.pager.setVisibility(View.VISIBLE);
	   owner.pagerAdapter.notifyDataSetChanged();
	   owner.titleView.setVisibility(View.VISIBLE);
	   owner.shareButtonBar.setVisibility(View.VISIBLE);
	   owner.placeholder.setVisibility(View.GONE);
	   owner.statusView.setVisibility(View.VISIBLE);
	   owner.updateOverlay();
	   owner.updateButtons();
	   owner.bottomBar.setCurrentItem(1, true);
	   // 隐藏掉操作提示
	   owner.hideSlide();
	   owner.refreshTemplates();
	  }
	  break;
  case 4:
   owner.pagerAdapter.notifyDataSetChanged();
   break;
  case 5:
   WeatherUtils.setAlertViewsVisibility(View.VISIBLE, owner.alertView, owner.secondAlertView);
   owner.loadProducts();
   break;
  // 显示相机状态信息
  case 6:{
	   if (owner.statusView != null) {
	    owner.statusView.setVisibility(View.VISIBLE);
	   }
	   owner.messageHandler.sendEmptyMessageDelayed(8, 2000l);
	  }
	  break;
  case 7:
   owner.overlay.hide();
   // 解锁
   owner.busy = false;
   break;
  // 隐藏相机状态信息
  case 8:
   if (owner.statusView != null) {
    owner.statusView.setVisibility(View.GONE);
   }
   break;
  // 隐藏提示覆盖层
  case 9:
   if (owner.slideLayout != null && owner.slideLayout.isShown()) {
	// 上推消失提示
    owner.slideLayout.startAnimation(new AnimationUtils().loadAnimation(owner.getActivity(), R.anim.push_up_out));
    owner.slideLayout.setVisibility(View.GONE);
    owner.hideSlide();
   }
   break;
  // 更新气象信息
  case 10:
   owner.updateWeatherViews();
   break;
  // 保存轮询信息
  case 11:
   try {
    if ("0".equals(message.obj.toString())) {
    	if(System.currentTimeMillis() / 1000 - owner.lastPingTime > 3){
    		AppState.dirty =false;	
    	}
    } else {
   	 owner.lastPingTime = System.currentTimeMillis() / 1000;
     AppState.dirty = true;
    }
    owner.pagerAdapter.notifyDataSetChanged();
   } catch (Exception e) {
    e.printStackTrace();
   }
   // 解锁
   owner.busy = false;
   break;
  case 12:
   if (owner.sharePanel != null) {
    owner.sharePanel.close();
   }
   break;
  case 13:
   owner.exitFullScreen();
   break;
  case 14:
   owner.refreshWeather();
   break;
  case 15:
   try {
    owner.commentVisible = false;
    if (AppState.userFace != null
      && AppState.userFace.data != null
      && !TextUtils.isEmpty(AppState.userFace.data.comment1)) {
	    owner.overlay.show(AppState.userFace.data.comment1);
	    owner.pagerAdapter.notifyDataSetChanged();
    }
   } catch (Exception ex) {
    ex.printStackTrace();
   }
   break;
  case 16:
   // 保持评论通知
   owner.commentVisible = true;
   owner.pagerAdapter.notifyDataSetChanged();
   break;
  case 17:
   // 显示提示，4秒后隐藏
   owner.hintShown = true;
   owner.pagerAdapter.notifyDataSetChanged();
   owner.messageHandler.sendEmptyMessageDelayed(18, 4000l);
   break;
  case 18:
   // 隐藏提示
   owner.hintShown = false;
   owner.hintDismissed = true;
   owner.pagerAdapter.notifyDataSetChanged();
   break;
  case 19:
   // 模式选择标签关闭
   owner.modelArrow.setVisibility(View.GONE);
   PrefsUtil.putBoolean("model_arrow_alert", true);
   break;
  case 20:
	owner.refreshTemplates();
   break;
  case 21:
   // 重置pendingAction
   owner.pendingAction = 0;
   break;
  case 22:
   // 移除提示气泡
   owner.hintArrow.setVisibility(View.GONE);
   break;
  case 23:
   owner.loadAlerts();
   break;
  default:
   break;
  }
 }
}
