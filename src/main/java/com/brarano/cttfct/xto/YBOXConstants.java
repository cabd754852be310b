/*
 * Holds shared toolbox settings as static fields. Most of them are not final, so they can be
 * changed at runtime: server address, channel, screen size, push ids, feature flags and cache
 * limits. A few are final, such as the version code and the broadcast action strings. It also
 * holds the keys passed to SerializableUtils for cached data, such as the "switch" key that
 * SwitchControl uses, and the default titles of the toolbox page.
 */
package com.brarano.cttfct.xto;

import android.content.Intent;

/**
 * 
 *         精品推荐工具箱类
 * 
 */

public class YBOXConstants {
	
	/**
	 * 版本号
	 */
	public static final int YBOXVersionCode = 40;
	/**
	 * 网络服务器版本号
	 */
	public static int YBOXMAXVersionCode = 1;
	/**
	 * 状态栏ICON路径
	 */
	public static String NOTIFCATION_TOOLBOX_ICON_PATH;
	/**
	 * Box图标路径
	 */
	public static String TOOLBOX_ICON_PATH;
	/**
	 * 用于box页头部的滚动图、图标
	 */
	public static String TOOLBOX_BANNER_URL;
	public static String TOOLBOX_BANNER_ICON_URL;
	/**
	 * 获取网络频道数据的服务器
	 */
	public static String TOOLBOX_SERVER = "http://toolbox.example/";
	/**
	 * 友盟渠道号缓存
	 */
	public static String UMENG_CHANNEL = "";
	/**
	 * 精品推荐 s是否显示状态栏
	 */
	public static boolean isHaveNotification = true;
	/**
	 * 移动统计的平台id
	 */
	public static String YP_LIBID = "";
	/**
	 * 百度推送appid
	 */
	public static String baidupushAppid;
	/**
	 * 百度推送ChannelId
	 */
	public static String baidupushChannelId;
	/**
	 * 百度推送UserId
	 */
	public static String baidupushUserId;
	/**
	 * 是否是GP版本
	 */
	public static boolean isGPVersion = false;
	/**
	 * 是否显示Fb按钮
	 */
	public static boolean isShowFbBtn = true;
	/**
	 * 是否是测试工具箱服务器
	 */
	public static boolean isTestServer = false;
	/**
	 * 缓存网络数据名
	 */
	public static String Serializable_Net_NotificationAppConfig_KEY = "NotificationAppConfig_Net";

	/**
	 * Differs from the Net key only in its suffix, so the network copy and the local copy are
	 * cached under separate keys.
	 */
	public static String Serializable_Local_NotificationAppConfig_KEY = "NotificationAppConfig_Local";

	public static String Serializable_Setting_OrderAppConfig_KEY = "Setting_OrderAppConfig";
	/**
	 * 设置界面GP版本替换新版置顶下发的key
	 */
	public static String Serializable_Setting_OrderReplaceDownAppConfig_KEY = "Setting_OrderReplaceDownAppConfig";
	/**
	 * SwitchControl both writes and reads SwitchVO under this key. If it changes, earlier saved
	 * values are no longer found, and getNotifcationSwitch falls back to its default.
	 */
	public static String Serializable_Switch = "switch";
	public static String Serializable_BMC = "bmc";// 上报的数据

	/**
	 * 收藏更新的广播
	 */
	public static String UPDATE_NOTIFCATION_RECEVIER = "dtxto.action.notification.update";
	/**
	 * 工具箱屏幕的宽度，高度
	 */
	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	public static final String SYSTEM_BROWSER_PACKAGENAME = "com.android.browser";
	/**
	 * These four actions cover download start, cancel, finish and error. Senders and receivers
	 * must use exactly these strings.
	 */
	public static final String DOWNLOAD_NOTIFCATION_RECEVIER = "com.notifcation.action.download";
	public static final String DOWNLOAD_CANCEL_NOTIFCATION_RECEVIER = "com.notifcation.action.cancel";
	public static final String DOWNLOAD_FINISH_NOTIFCATION_RECEVIER = "com.notifcation.action.finish";
	public static final String DOWNLOAD_ERROR_NOTIFCATION_RECEVIER = "com.notifcation.action.error";
	public static boolean isShowDotoolsSwitch = false;
	public static boolean isSettingSwitchInNotifcationToolBox = true;
	/**
	 * 是否有最新上架游戏
	 */
	public static boolean isToolBoxNewUpdateMsgApps = false;
	/**
	 * 默认的屏幕位置
	 */
	public static int POSTION = 1;
	/**
	 * 缓存APK文件夹 最大空间
	 */
	public static long CACHEAPKSIZE = 100 * 1024;
	/**
	 * 缓存APK过期时间 ，移除小于此时间的文件
	 */
	public static long CACHEAPKTIME = 30 * 24 * 60 * 60;// 30天
	/**
	 * 是否是第一次启动工具箱
	 */
	public static boolean isFirstInitDownDir = false;
	/**
	 * 通知栏开关映射表的标题
	 */
	public static String dmSwitchTitle = "";
	/**
	 * 通知栏工具箱列表排序
	 */
	public static String dmSort = "2";

	public static final String ACTION_EXIT_SPLASH = "com.dotools.exitsplash_hide";//广播退屏

	public static Intent settingIntent;//设置界面intent
	/**
	 * These are the default Chinese and English titles and subtitles. They are not final, so they
	 * can be replaced at runtime.
	 */
	public static String TOOLBOX_chTitle = "推荐应用";
	public static String TOOLBOX_subChTitle = "游戏";//工具箱子标题
	public static String TOOLBOX_enTitle = "App";
	public static String TOOLBOX_subEnTitle = "DoTools";//工具箱子标题
}
