/*
 * Wraps one SharedPreferences file named "weathercamera", in private mode, behind static typed
 * getters and setters. The instance is fetched lazily from the application context and cached in a
 * static field. Every method catches and prints exceptions, so writes fail silently and reads fall
 * back to a default.
 */
package com.melviza.weathercamera.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melviza.weathercamera.base.MyApplication;

public final class PrefsUtil
{
  /**
   * Cached after the first successful lookup; stays null while the application context is
   * unavailable, so later calls retry.
   */
  private static SharedPreferences prefs = null;

  private static SharedPreferences getPrefs()
  {
    try
    {
      if (prefs == null)
        prefs = MyApplication.getAppContext().getSharedPreferences("weathercamera", 
          Context.MODE_PRIVATE);
    }
    catch (Exception e)
    {
      // On failure null is returned, and the caller's following prefs call then throws into the
      // caller's own catch.
      e.printStackTrace();
    }
    return prefs;
  }

  public static void putString(String key, String value)
  {
    try
    {
      prefs = getPrefs();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(key, value);
      // commit writes synchronously before returning; each put method below follows the same steps
      // and replaces any value already stored under the key.
      editor.commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void putInt(String key, int value)
  {
    try
    {
      prefs = getPrefs();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(key, value);
      editor.commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void putLong(String key, long value)
  {
    try
    {
      prefs = getPrefs();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putLong(key, value);
      editor.commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void putFloat(String key, float value)
  {
    try
    {
      prefs = getPrefs();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putFloat(key, value);
      editor.commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void putBoolean(String key, boolean value)
  {
    try
    {
      prefs = getPrefs();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean(key, value);
      editor.commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Returns defValue both when the key is missing and when reading fails.
   */
  public static boolean getBoolean(String key, boolean defValue)
  {
    try {
      prefs = getPrefs();
      defValue = prefs.getBoolean(key, defValue);
    } catch (Exception e) { e.printStackTrace(); }
    return defValue;
  }

  /**
   * -1 means both "missing" and "failed", so a stored -1 cannot be told apart from either; getInt
   * and getLong follow the same rule.
   */
  public static float getFloat(String key)
  {
    try
    {
      prefs = getPrefs();
      return prefs.getFloat(key, -1.0F);
    }
    catch (Exception e) {
      e.printStackTrace(); }
    return -1.0F;
  }

  public static int getInt(String key)
  {
    try {
      prefs = getPrefs();
      return prefs.getInt(key, -1);
    } catch (Exception e) {
      e.printStackTrace(); }
    return -1;
  }

  public static long getLong(String key)
  {
    try
    {
      prefs = getPrefs();
      return prefs.getLong(key, -1L);
    }
    catch (Exception e) {
      e.printStackTrace(); }
    return -1L;
  }
}
