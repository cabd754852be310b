/*
 * Static push helpers shared across the app. One reads manifest meta-data through MetaDataUtil,
 * and one stores the bound flag in the default SharedPreferences. A static string keeps log text
 * in memory for as long as the process lives.
 */
package com.melviza.weathercamera.baidupush;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melviza.weathercamera.util.MetaDataUtil;

/**
 * Push helpers: the bound flag, the in-memory log of push callbacks and the API key from the
 * manifest.
 */
public class Utils {

	/** Log of push callbacks, appended by MyBaiduPushMsgReceiver.updateContent. */
	public static String logStringCache = "";

	/** Reads a manifest meta-data value, e.g. "api_key". */
	public static String getMetaValue(Context context, String metaKey) {
		return MetaDataUtil.getMetaDataString(context, metaKey);
	}

	/** Remembers in the default preferences whether the app is bound to push. */
	public static void setBind(Context context, boolean flag) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		// Code that reads the flag back must use the same "bind_flag" key.
		editor.putBoolean("bind_flag", flag);
		// commit() writes synchronously and returns only after the value is stored.
		editor.commit();
	}
}
