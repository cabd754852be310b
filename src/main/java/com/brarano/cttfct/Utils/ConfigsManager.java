/*
 * Stores app settings in one private SharedPreferences file through static get/set pairs, each
 * tied to a key constant. The preferences object is fetched once and cached in a static field, and
 * every accessor goes through initSharedPreferences to get it. Every write goes through
 * SharedPreferencesCompat.apply with a single editor. Reads return a fixed default when a key has
 * never been written, and those defaults differ from key to key.
 */
package com.brarano.cttfct.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

public class ConfigsManager {

	/**
	 * Name of the preferences file; changing it makes every setting read back as its default.
	 */
	private static final String PREFS_FILE = "dotools_config";
	// value :true for first,false for not first
	private static final String PREFS_KEY_IS_FIRST_LAUNCH = "is_first_launch";

	private static final String PREFS_KEY_SOUND_ON = "sound_on";
	private static final String PREFS_KEY_LIGHT_DEFAULT_ON = "light_default_on";
	private static final String PREFS_KEY_LOCKSCREEN_SWITCH_ON = "lockscreen_switch_on";
	private static final String PREFS_KEY_LOCKSCREEN_SWITCH_TAPPED = "lockscreen_switch_tapped";
	private static final String PREFS_KEY_FLOAT_WINDOW_X = "float_window_x";
	private static final String PREFS_KEY_FLOAT_WINDOW_Y = "float_window_y";
	private static final String PREFS_KEY_UNSUPPORT_LED_REPORTED = "unsupport_led_reported";
	private static final String PREFS_KEY_LAST_STAT_REPORT_TIME = "last_stat_report_time";
	private static final String PREFS_KEY_DEFAULT_LANGUAGE = "default_language_default";
	private static final String PREFS_KEY_DEFAULT_LIGHT_MODE = "default_mode";
	private static final String PREFS_KEY_DM_SWITCH = "dm_switch";
	private static final String PREFS_KEY_DOTOOLS_SWITCH = "dotools_switch";
	private static final String PREFS_KEY_EVERYDAY_COUNT_TIME = "everyday_count_time";
	private static final String PREFS_KEY_IS_HAVE_NOTIFCATION = "is_have_notifcation";

	/**
	 * Filled lazily on the first call. After that, the context passed to any accessor is used only
	 * if this field is still null.
	 */
	private static SharedPreferences sPrefs = null;

	private static SharedPreferences initSharedPreferences(Context context) {
		if (sPrefs == null) {
			sPrefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		}
		return sPrefs;
	}

	public static void setDMSwitch(Context context,boolean flag){
        // The key is read back with a default of false, so this switch stays off until it is set.
        SharedPreferencesCompat.apply(initSharedPreferences(context).edit().putBoolean(PREFS_KEY_DM_SWITCH,flag));
    }

    public static boolean getDMSwitch(Context context){
        return initSharedPreferences(context).getBoolean(PREFS_KEY_DM_SWITCH,false);
    }

    public static boolean getDoToolsSwitch(Context context){
        return initSharedPreferences(context).getBoolean(PREFS_KEY_DOTOOLS_SWITCH,false);
    }
    public static void setDoToolsSwitch(Context context,boolean flag){
        SharedPreferencesCompat.apply(initSharedPreferences(context).edit().putBoolean(PREFS_KEY_DOTOOLS_SWITCH,flag));
    }

    /**
     * Stored as a long with no unit conversion, so the getter returns exactly what the caller
     * saved.
     */
    public static void setEveryDaySubmitCountTime(Context context,long time){
        SharedPreferencesCompat.apply(initSharedPreferences(context).edit().putLong(PREFS_KEY_EVERYDAY_COUNT_TIME,time));
    }

    /**
     * Returns 0 when the time was never saved, which a caller can take as "never submitted".
     */
    public static long getEveryDaySubmitCountTime(Context context){
        return initSharedPreferences(context).getLong(PREFS_KEY_EVERYDAY_COUNT_TIME,0);
    }

    public static void setHaveNotifcationSwitch(Context context, boolean haveNotifcationSwitch) {
        SharedPreferencesCompat.apply(initSharedPreferences(context).edit().putBoolean(PREFS_KEY_IS_HAVE_NOTIFCATION, haveNotifcationSwitch));
    }

    public static boolean getHaveNotifcationSwitch(Context context){
        // Defaults to true, unlike the DM and DoTools switches, so notifications count as enabled
        // until they are turned off.
        return initSharedPreferences(context).getBoolean(PREFS_KEY_IS_HAVE_NOTIFCATION, true);
    }
	
	public static boolean getIsFirstLaunche(Context context) {
		// Defaults to true, so a fresh install reads as a first launch until
		// setIsFirstLaunch(context, false) is stored.
		return initSharedPreferences(context).getBoolean(PREFS_KEY_IS_FIRST_LAUNCH, true);
	}

	public static void setIsFirstLaunch(Context context, boolean isFristLaunch) {
		SharedPreferencesCompat
				.apply(initSharedPreferences(context).edit().putBoolean(PREFS_KEY_IS_FIRST_LAUNCH, isFristLaunch));
	}

	public static boolean isSoundOn(Context context) {
		// Sound, light-default and lock-screen switches all default to true when they have never
		// been written.
		return initSharedPreferences(context).getBoolean(PREFS_KEY_SOUND_ON, true);
	}

	public static void setSoundOn(Context context, boolean isSoundOn) {
		SharedPreferencesCompat
				.apply(initSharedPreferences(context).edit().putBoolean(PREFS_KEY_SOUND_ON, isSoundOn));
	}

	public static boolean isLightDefaultOn(Context context) {
		return initSharedPreferences(context).getBoolean(PREFS_KEY_LIGHT_DEFAULT_ON, true);
	}

	public static void setLightDefaultOn(Context context, boolean isLightDefaultOn) {
		SharedPreferencesCompat
				.apply(initSharedPreferences(context).edit().putBoolean(PREFS_KEY_LIGHT_DEFAULT_ON, isLightDefaultOn));
	}

	public static boolean isLockScreenSwitchOn(Context context) {
		return initSharedPreferences(context).getBoolean(PREFS_KEY_LOCKSCREEN_SWITCH_ON, true);
	}

	public static void setLockScreenSwitchOn(Context context, boolean isOn) {
		SharedPreferencesCompat
				.apply(initSharedPreferences(context).edit().putBoolean(PREFS_KEY_LOCKSCREEN_SWITCH_ON, isOn));
	}

	/**
	 * Each coordinate reads as -1 until it is saved, so a caller can detect that no position was
	 * stored by checking for -1.
	 */
	public static Point getFloatWindowPos(Context context) {
		SharedPreferences prefs = initSharedPreferences(context);
		return new Point(prefs.getInt(PREFS_KEY_FLOAT_WINDOW_X, -1), prefs.getInt(PREFS_KEY_FLOAT_WINDOW_Y, -1));
	}

	/**
	 * Both coordinates go into one editor and one apply call, so x and y are always written
	 * together.
	 */
	public static void setFloatWindowPos(Context context, int x, int y) {
		SharedPreferencesCompat.apply(initSharedPreferences(context).edit().putInt(PREFS_KEY_FLOAT_WINDOW_X, x)
				.putInt(PREFS_KEY_FLOAT_WINDOW_Y, y));
	}

	public static boolean isLockScreenSwitchTapped(Context context) {
		// The tapped and LED-reported flags default to false, so they read as "not yet" until set.
		return initSharedPreferences(context).getBoolean(PREFS_KEY_LOCKSCREEN_SWITCH_TAPPED, false);
	}

	public static void setLockScreenSwitchTapped(Context context, boolean tapped) {
		SharedPreferencesCompat
				.apply(initSharedPreferences(context).edit().putBoolean(PREFS_KEY_LOCKSCREEN_SWITCH_TAPPED, tapped));
	}

	public static boolean isUnsupportLEDReported(Context context) {
		return initSharedPreferences(context).getBoolean(PREFS_KEY_UNSUPPORT_LED_REPORTED, false);
	}

	public static void setUnsupportLEDReported(Context context, boolean reported) {
		SharedPreferencesCompat
				.apply(initSharedPreferences(context).edit().putBoolean(PREFS_KEY_UNSUPPORT_LED_REPORTED, reported));
	}

	/**
	 * Unlike the other getters, this one lets the caller choose the default returned when no
	 * report time has been stored.
	 */
	public static long getLastStatReportTime(Context context, long defaultTime) {
		return initSharedPreferences(context).getLong(PREFS_KEY_LAST_STAT_REPORT_TIME, defaultTime);
	}

	public static void setLastStatReportTime(Context context, long time) {
		SharedPreferencesCompat
				.apply(initSharedPreferences(context).edit().putLong(PREFS_KEY_LAST_STAT_REPORT_TIME, time));
	}
	
}
