/*
 * Static helpers built around the shared AppState: turning a fetched forecast into the cached
 * weather object, tracking when and where weather was last fetched, camera and EXIF rotation, the
 * ad dialog, and many one-shot preference flags. updateWeather fills AppState.weather, stores the
 * sunset time and persists the object. saveLocation records the position and time that
 * isWeatherOutdated and isLocationChanged later compare against. Both updateWeather and
 * saveSunsetTime feed scheduleSunAlarm, which keeps a single daily sunset alarm. Most methods
 * catch and log exceptions rather than pass them on.
 */
package com.melviza.weathercamera.util;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.MyApplication;
import com.melviza.weathercamera.base.SunAlarmReceiver;
import com.melviza.weathercamera.bean.WeatherDataVO;
import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.bean.WundergroundVO;
import com.melviza.weathercamera.bean.sunset;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 一些辅助方法
 */
public final class WeatherUtils {

	/**
	 * A failure in the outer block, such as a missing current_observation, stops the update before
	 * the weather object is saved. Any fields already assigned stay changed in AppState.
	 */
	public static void updateWeather(WundergroundVO vo) {
		try {
			// With nothing cached yet (first run) the fallback starts a fresh weather object.
			if (AppState.weather == null || AppState.weather.data == null) {
				AppState.weather = new WeatherVO();
				AppState.weather.data = new WeatherDataVO();
			}
			AppState.weather.data.curTemp = vo.current_observation.temp_c;

			AppState.weather.data.cityName = vo.current_observation.display_location.city;
			AppState.weather.data.curCodeInfo = vo.current_observation.weather;
			try {
				// Takes today's high and low from the first forecast day. A missing entry or
				// non-numeric text keeps the previous values without aborting the update.
				AppState.weather.data.high = Integer.parseInt(vo.forecast.simpleforecast.forecastday.get(0).high.celsius);
				AppState.weather.data.low = Integer.parseInt(vo.forecast.simpleforecast.forecastday.get(0).low.celsius);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (vo.current_observation.display_location != null
					&& !TextUtils.isEmpty(vo.current_observation.display_location.elevation)) {
				// Altitude changes only when an elevation string is present; for example "43"
				// gives 43.0.
				AppState.altitude = Double.parseDouble(vo.current_observation.display_location.elevation);
			}

			// Map the icon name to a weather code
			WeatherDataVO data = AppState.weather.data;
			String curIcon = vo.current_observation.icon;
            // Day and night icon names map to separate codes: "clear" gives 34 and "nt_clear"
            // gives 31. An unlisted or null icon leaves -1.
            int weatherState = -1;
            if("clear".equals(curIcon))weatherState=34;
            else if("cloudy".equals(curIcon))weatherState=26;
            else if("flurries".equals(curIcon))weatherState=13;
            else if("fog".equals(curIcon))weatherState=20;
            else if("hazy".equals(curIcon))weatherState=21;
            else if("mostlycloudy".equals(curIcon))weatherState=28;
            else if("mostlysunny".equals(curIcon))weatherState=30;
            else if("partlycloudy".equals(curIcon))weatherState=30;
            else if("partlysunny".equals(curIcon)) weatherState=28;
            else if("sleet".equals(curIcon))weatherState=18;
            else if("rain".equals(curIcon))weatherState=11;
            else if("snow".equals(curIcon))weatherState=16;
            else if("sunny".equals(curIcon))weatherState=32;
            else if("tstorms".equals("icon"))weatherState=4;
            else if("nt_clear".equals(curIcon))weatherState=31;
            else if("nt_cloudy".equals(curIcon))weatherState=26;
            else if("nt_flurries".equals(curIcon)) weatherState=13;
            else if("nt_fog".equals(curIcon))weatherState=20;
            else if("nt_hazy".equals(curIcon))weatherState=21;
            else if("nt_mostlycloudy".equals(curIcon))weatherState=27;
            else if("nt_mostlysunny".equals(curIcon))weatherState=29;
            else if("nt_partlycloudy".equals(curIcon))weatherState=29;
            else if("nt_partlysunny".equals(curIcon))weatherState=27;
            else if("nt_sleet".equals(curIcon))weatherState=18;
            else if("nt_rain".equals(curIcon))weatherState=11;
            else if("nt_snow".equals(curIcon))weatherState=16;
            else if("nt_sunny".equals(curIcon))weatherState=33;
            else  if("tstorms".equals(curIcon))weatherState=4;
            data.curCode=weatherState;

			// The sunset strings are stored raw and also schedule the daily alarm. A failure here
			// is logged without stopping the save below.
			if (vo.moon_phase != null && vo.moon_phase.sunset != null) {
				String hour = vo.moon_phase.sunset.hour;
				String minute = vo.moon_phase.sunset.minute;

				try {
					PrefsUtil.putString("sunset_hour", hour);
					PrefsUtil.putString("sunset_minute", minute);
					scheduleSunAlarm(hour, minute);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Saved under the key "weather" only after every field above has been set.
			ObjectStore.saveObject(AppState.weather, "weather");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Coordinates are narrowed to float, and the time is stored in whole seconds, the unit
	 * isWeatherOutdated compares in.
	 */
	public static void saveLocation() {
		PrefsUtil.putFloat("lastlat", (float) AppState.latitude);
		PrefsUtil.putFloat("lastlng", (float) AppState.longitude);
		PrefsUtil.putLong("lastweathertime", (System.currentTimeMillis() / 1000));
	}

	public static boolean isWeatherOutdated() {
		boolean outdated = true;

		try {
			long lastTime = PrefsUtil.getLong("lastweathertime");

			// Weather counts as fresh when less than 1800 seconds (30 minutes) have passed since
			// saveLocation. A read failure counts as outdated.
			if ((System.currentTimeMillis() / 1000 - lastTime) < 1800)
				outdated = false;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return outdated;
	}

	/**
	 * Approximates the distance from the last saved position on a flat projection. Degrees are
	 * multiplied by metres per degree (radius × π / 180 ≈ 111,199 m), and the longitude difference
	 * is shrunk by the cosine of the mean latitude. Moving more than 5 km counts as changed: for
	 * example, a 0.05° latitude shift is about 5,560 m, so the result is true. Failures also
	 * return true.
	 */
	public static boolean isLocationChanged(double lat, double lng) {
		boolean changed = true;

		try {
			double numRadius = 6371229.00;
			double lastLat = PrefsUtil.getFloat("lastlat");
			double lastLng = PrefsUtil.getFloat("lastlng");
			double numSubLng = lng - lastLng;
			double numSubLat = lat - lastLat;
			double numAngle = numRadius * 3.14159265 / 180.00;
			double numSumLat = (lat + lastLat) / 2;
			double numLat = 3.14159265 / 180 * numSumLat;
			double numSumLng = numSubLng * numAngle * Math.cos(numLat);
			double numSub = numSubLat * numAngle;
			double numSubNum = Math.hypot(numSumLng, numSub);

			changed = (numSubNum / 1000) > 5;
		} catch (Exception e) {
			e.printStackTrace();
			changed = true;
		}

		return changed;
	}

	/**
	 * Rounds to the nearest degree: 20 °C gives 68, and 21.5 °C gives 70.7, which rounds to 71.
	 */
	public static int celsiusToFahrenheit(double celsius) {
		return (int) Math.round((9 * celsius) / 5 + 32);
	}

	/**
	 * Camera id 1 gets -90 and any other id gets 90, except that one specific manufacturer string
	 * swaps both results. An unreadable manufacturer is treated as not matching.
	 */
	public static int getCameraRotation(int cameraId) {
		int result = -90;

		String manufacturer = "";

		try {
			manufacturer = Build.MANUFACTURER;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cameraId == 1) {
			if (!TextUtils.isEmpty(manufacturer) && manufacturer.equals("Meitu")) {
				result = 90;
			}
		} else {
			if (TextUtils.isEmpty(manufacturer) || !manufacturer.equals("Meitu")) {
				result = 90;
			}
		}

		return result;
	}

	/**
	 * Returns false only when ListUtils.contains reports the default zone ID absent from
	 * AppState.cityTimeZones; a thrown exception leaves the result true.
	 */
	public static boolean isInChineseTimeZone() {
		boolean b = true;
		try {
			String zone = TimeZone.getDefault().getID();
			if (!ListUtils.contains(AppState.cityTimeZones, zone)) {
				b = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Same test as above, made against AppState.chinaTimeZones.
	 */
	public static boolean isInMainlandChinaTimeZone() {
		boolean b = true;
		try {
			String zone = TimeZone.getDefault().getID();
			if (!ListUtils.contains(AppState.chinaTimeZones, zone)) {
				b = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * The dialog appears only when advert.result is 0.
	 */
	public static void showAd(Context context) {
		try {

			if (AppState.advert != null && AppState.advert.result == 0) {
				final View adView = LayoutInflater.from(context).inflate(R.layout.ad_layout, null);
				// The dialog is shown first and then given the inflated view, so that view
				// replaces the builder's default content. It cannot be dismissed by the back key
				// or an outside touch.
				AlertDialog dialog = new AlertDialog.Builder(context).show();
				dialog.setCancelable(false);
				dialog.setContentView(adView);
				Button button_confirm = (Button) adView.findViewById(R.id.confirm_button);
				Button button_cancel = (Button) adView.findViewById(R.id.close_btn);

				TextView titleTxt = (TextView) adView.findViewById(R.id.title_txt);
				TextView contentTxt = (TextView) adView.findViewById(R.id.content_txt);

				if (AppState.advert != null && AppState.advert.data != null && AppState.advert.data.setting != null
						&& "0".equals(AppState.advert.data.setting.cancelButtonVisiable)) {
					button_cancel.setVisibility(View.GONE);
				}

				button_cancel.setOnClickListener(new AdDismissListener(dialog));

				if (AppState.advert.data != null && AppState.advert.data.setting != null) {
					button_confirm.setText(AppState.advert.data.setting.confirmButtonName);
				}

				// What confirm does depends on the confirm-button setting that AdConfirmListener
				// reads.
				button_confirm.setOnClickListener(new AdConfirmListener(dialog, context));

				if (AppState.advert.data != null)
					contentTxt.setText(AppState.advert.data.content);
				if (AppState.advert.data != null)
					titleTxt.setText(AppState.advert.data.title);

				// Records the id of the shown ad. With null data this line throws, and the catch
				// ends the method while the dialog is already showing.
				PrefsUtil.putInt("adid", AppState.advert.data.id);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Paths saved during this process. They are held in memory only, so the list resets on restart
	 * and grows with each new path.
	 */
	private static ArrayList<String> savedPaths = new ArrayList<String>();

	private static long lastTime = 0;

	/**
	 * Only for a path not seen before in this process, writes the bitmap, adds it to the gallery
	 * and returns true. The path is recorded before writing, so a repeat call returns false even
	 * if the first write failed.
	 */
	public static boolean saveBitmapIfNew(Bitmap bitmap, String path, String newSavedTitle) {
		if (!savedPaths.contains(path)) {

			savedPaths.add(path);

			ImageUtil.saveBitmap(bitmap, path);

			ImageUtil.insertImage(newSavedTitle, path);

			return true;

		}

		return false;
	}

	public static void incrementRunCount() {
		try {
			int count = PrefsUtil.getInt("runnum");
			// A missing or non-positive count restarts at 1; otherwise the count goes up by one,
			// so 3 becomes 4.
			if (count <= 0) {
				PrefsUtil.putInt("runnum", 1);
			} else
				PrefsUtil.putInt("runnum", (count + 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setHuodong26Shown() {
		PrefsUtil.putBoolean("huodong_2.6", true);
	}

	public static boolean isHuodong26Shown() {
		return PrefsUtil.getBoolean("huodong_2.6", false);
	}

	/**
	 * Clears the flag that isNewAlertConfigShown reads, so the alert stays hidden on later runs;
	 * null views are skipped.
	 */
	public static void hideAlertViews(View container1, View container2) {
		try {
			PrefsUtil.putBoolean("v2_5_3_confignewalert", false);
			if (container1 != null)
				container1.setVisibility(View.INVISIBLE);
			if (container2 != null)
				container2.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setAlertViewsVisibility(int visibility, View container1, View container2) {
		try {
			// If the first view is null, this throws before the second view is set, and the
			// exception is only logged.
			container1.setVisibility(visibility);
			container2.setVisibility(visibility);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isNewAlertConfigShown() {
		return PrefsUtil.getBoolean("v2_5_3_confignewalert", true);
	}

	/**
	 * Each dismiss method below stores its flag as false, and most also clear the matching
	 * AppState field. The paired should method reads the same key with a default of true, so each
	 * tip shows until it is first dismissed.
	 */
	public static void dismissC26ModelAlert() {
		try {
			PrefsUtil.putBoolean("c_26__model_alert", false);
			AppState.showC26ModelAlert = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean shouldShowC26ModelAlert() {
		return PrefsUtil.getBoolean("c_26__model_alert", true);
	}

	public static void dismissB26ModelAlert() {
		try {
			PrefsUtil.putBoolean("b_26__model_alert", false);
			AppState.showB26ModelAlert = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean shouldShowB26ModelAlert() {
		return PrefsUtil.getBoolean("b_26__model_alert", true);
	}

	public static void dismissFaceModelAlert() {
		try {
			PrefsUtil.putBoolean("face_model_alert", false);
			AppState.showFaceModelAlert = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean shouldShowFirstModelSetTip() {
		return PrefsUtil.getBoolean("first_click_modelset_btn_v26", true);
	}

	public static void dismissFirstModelSetTip() {
		try {
			PrefsUtil.putBoolean("first_click_modelset_btn_v26", false);
			AppState.showFirstModelSetTip = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean shouldShowFaceModelAlert() {
		return PrefsUtil.getBoolean("face_model_alert", true);
	}

	public static void dismissChameleonAlert() {
		PrefsUtil.putBoolean("clickphoto_chameleon_alert", false);
	}

	public static boolean shouldShowChameleonAlert() {
		return PrefsUtil.getBoolean("clickphoto_chameleon_alert", true);
	}

	/**
	 * Stays false until markAppRated stores true.
	 */
	public static boolean isAppRated() {
		return PrefsUtil.getBoolean("apprank", false);
	}

	public static void markAppRated() {
		try {
			PrefsUtil.putBoolean("apprank", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the image's file path from the media store's DATA column, reads its EXIF
	 * orientation and returns 90, 180 or 270. A normal or unknown orientation gives 0, as does any
	 * failure such as an empty query result.
	 */
	public static int getImageRotation(Context context, Uri selectedImage) {
		int rotate = 0;
		int value = 0;
		try {
			String[] filePath = { MediaStore.Images.Media.DATA };
			Cursor c = context.getContentResolver().query(selectedImage, filePath, null, null, null);
			c.moveToFirst();
			int columnIndex = c.getColumnIndex(filePath[0]);
			String imgPath = c.getString(columnIndex);
			c.close();
			context.getContentResolver().notifyChange(selectedImage, null);

			File imgFile = new File(imgPath);

			ExifInterface exif = new ExifInterface(imgFile.getAbsolutePath());
			value = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (value) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rotate;
	}

	/**
	 * The EXIF file is opened on the caller's thread, but the write happens on a new thread, so
	 * this method returns before the file is updated.
	 */
	public static void rotateImageFile(String path, int value) {
		try {
			ExifInterface exif = new ExifInterface(path);
			ExifRotateTask task = new ExifRotateTask(value, exif);
			new Thread(task).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes a time in seconds, stores its formatted hour and minute under the same keys
	 * updateWeather uses, and reschedules the alarm.
	 */
	public static void saveSunsetTime(long sunsetTimeS) {
		try {
			PrefsUtil.putString("sunset_hour", DateFormatter.formatHour(sunsetTimeS));
			PrefsUtil.putString("sunset_minute", DateFormatter.formatMinute(sunsetTimeS));
			scheduleSunAlarm(DateFormatter.formatHour(sunsetTimeS), DateFormatter.formatMinute(sunsetTimeS));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any pending sunset alarm with one that repeats daily at hour:minute starting at the
	 * next such time.
	 * Empty values keep the previous AppState time, but parsing then fails, so the alarm stays
	 * cancelled.
	 */
	private static void scheduleSunAlarm(String hour, String minute) {
		try {
			if (AppState.sunsetInfo == null) {
				AppState.sunsetInfo = new sunset();
			}

			if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute)) {
				AppState.sunsetInfo.hour = hour;
				AppState.sunsetInfo.minute = minute;
			}

			Context context = MyApplication.getAppContext();

			// 取消闹钟
			try {
				Intent intent = new Intent(context, SunAlarmReceiver.class);
				// Uses the same target and request code 0 as the alarm set below, so this
				// PendingIntent matches the earlier one and cancel removes it.
				PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
				AlarmManager am;
				am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				am.cancel(sender);
			} catch (Exception e) {
				e.printStackTrace();
			}

			context = MyApplication.getAppContext();

			// 启动闹钟服务

			try {
				Intent intent = new Intent(context, SunAlarmReceiver.class);
				PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);

				// If that time has already passed today, the first alarm is tomorrow's.
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				// Only the hour and minute are replaced; seconds and milliseconds keep their
				// current values. Example: at 19:30 with a sunset of 18:45, today's 18:45 has
				// already passed, so the first alarm fires tomorrow at 18:45.
				calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
				calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
				if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
					calendar.add(Calendar.DAY_OF_YEAR, 1);
				}

				AlarmManager am;
				am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

				// Repeats every 86,400,000 ms (24 hours) and wakes the device.
				am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000 * 60 * 60 * 24, sender);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openMarketPage(Context context) {
		// Opens this app's store page through the market: scheme. If no activity handles it, a
		// short toast appears instead.
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
		}
	}
}
