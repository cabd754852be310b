/*
 * Static helpers that read device and app facts: the SDK level as a label, this app's version,
 * free external storage, the Wi-Fi MAC, and a locale tag. Two deferred input actions are handed
 * off to SoftInputToggleTask and MenuKeyThread. Most readers catch their own failures and return a
 * fallback instead of throwing.
 */
package com.melviza.weathercamera.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.melviza.weathercamera.base.MyApplication;
import com.melviza.weathercamera.bean.AppVersionVO;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public final class DeviceInfo {

	/**
	 * Levels that are not listed, such as 12–14 or anything above 17, keep the default placeholder
	 * text.
	 */
	public static String getAndroidVersionName() {
		String name = "未获得版本号";
		switch (SdkVersionMapper.toInt(Build.VERSION.SDK)) {
		case 3:
			name = "android_1.5";
			break;
		case 4:
			name = "android_1.6";
			break;
		case 5:
			name = "android_2.0";
			break;
		case 6:
			name = "android_2.0.1";
			break;
		case 7:
			name = "android_2.1";
			break;
		case 8:
			name = "android_2.2";
			break;
		case 9:
			name = "android_2.3.1";
			break;
		case 10:
			name = "android_2.3.3";
			break;
		case 11:
			name = "android_3.0";
			break;
		case 15:
			name = "android_4.0.3";
			break;
		case 16:
			name = "android_4.1";
			break;
		case 17:
			name = "android_4.2";
			break;
		}

		return name;
	}

	/**
	 * Scans every installed package for this app's own package name. If none matches or the lookup
	 * throws, the returned object keeps its default fields. Appending "" turns a null versionName
	 * into the text "null".
	 */
	public static AppVersionVO getAppVersionInfo() {
		AppVersionVO vo = new AppVersionVO();
		try {
			PackageManager packageManager = MyApplication.getAppContext().getPackageManager();
			List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
			for (int i = 0; i < packageInfos.size(); i++) {

				PackageInfo packageInfo = packageInfos.get(i);

				if (packageInfo.packageName.equals(MyApplication.getAppContext().getPackageName())) {
					vo.setVersionCode(packageInfo.versionCode + "");
					vo.setVersionName(packageInfo.versionName + "");
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * Returns -1 when external storage is not mounted. Example: 4096-byte blocks × 1000 free
	 * blocks = 4,096,000 bytes, divided by 1024 = 4000 KB.
	 */
	public static long getAvailableStorageKb() {
		long size = -1;

		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); // 判断sd卡是否存在

		if (sdCardExist) {
			File path = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(path.getPath());
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();

			size = blockSize * availCount / 1024;

			Log.d("", "可用的block数目：:" + availCount + ",剩余空间:" + size + "KB");
		}
		return size;
	}

	/**
	 * Returns null if the service or the connection info cannot be read.
	 */
	public static String getWifiMacAddress(Context context) {
		String value = null;
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			value = info.getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static void scheduleKeyboardToggle() {
		// The toggle runs 500 ms later on the Timer's own thread.
		new Timer().schedule(new SoftInputToggleTask(), 500);
	}

	/**
	 * Example: language "en" with country "US" gives "en-US"; an empty country gives just "en".
	 */
	public static String getLocaleTag() {
		String locale = "zh-CN";
		try {
			Locale _locale = Locale.getDefault();
			locale = _locale.getLanguage() + "";
			if (!TextUtils.isEmpty(_locale.getCountry())) {
				locale += "-" + _locale.getCountry();
			}
		} catch (Exception e) {
			e.printStackTrace();
			locale = "zh-CN";
		}
		return locale;
	}

	public static void simulateMenuKey() {
		// Runs on a new thread because Instrumentation's synchronous key injection cannot be
		// called from the main thread.
		new MenuKeyThread().start();
	}
}
