/*
 * Formats epoch times into display strings with SimpleDateFormat in the default time zone. Most
 * methods take seconds and multiply by 1000, while formatMinuteField, formatFullDateTime and
 * formatFullDateHour take milliseconds directly, so passing the wrong unit shifts the result by a
 * factor of 1000. Weekday and short-date output follow the DeviceInfo locale tag: "zh" first, then
 * "ja", and otherwise English or default-locale text.
 */
package com.melviza.weathercamera.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter
{
  /**
   * Takes seconds and gives a zero-padded month, day and 24-hour time, with Chinese month and day
   * markers.
   */
  public static String formatMonthDayTime(long times)
  {
    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
    Date date = new Date(1000L * times);
    return sdf.format(date);
  }

  public static String formatHourMinute(long times) {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    Date date = new Date(1000L * times);
    return sdf.format(date);
  }

  /**
   * "H" is not padded, so nine o'clock gives "9" here but "09" in formatHourMinute; formatMinute
   * works the same way for minutes.
   */
  public static String formatHour(long times) {
    SimpleDateFormat sdf = new SimpleDateFormat("H");
    Date date = new Date(1000L * times);
    return sdf.format(date);
  }

  public static String formatMinute(long times) {
    SimpleDateFormat sdf = new SimpleDateFormat("m");
    Date date = new Date(1000L * times);
    return sdf.format(date);
  }
  /**
   * Unlike formatMinute, this takes milliseconds and pads to two digits, so five minutes past
   * gives "05".
   */
  public static String formatMinuteField(long times) {
    SimpleDateFormat sdf = new SimpleDateFormat("mm");
    Date date = new Date(times);
    return sdf.format(date);
  }

  public static String formatWeekday(long times)
  {
    Date date = new Date(1000L * times);
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    String result = "";
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
    // Sunday-first arrays below; Wednesday gives 4 - 1 = 3.
    int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
    if (index < 0) {
      index = 0;
    }
    // The tag is matched by substring, and "zh" is tested before "ja"; any other tag gets English
    // names.
    if (DeviceInfo.getLocaleTag().contains("zh")) {
      result = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" }[index];
    }
    else if (DeviceInfo.getLocaleTag().contains("ja")) {
      result = new String[] { "日曜日", "月曜日", "火曜日", "水曜日", "木曜日", "金曜日", "土曜日" }[index];
    }
    else {
      result = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" }[index];
    }

    return result;
  }

  public static String formatShortDate(long time) {
    String result = "";
    try {
      // Chinese and Japanese tags get "M月d日" with an unpadded month and day; others get "MMM d",
      // an abbreviated month name from the default locale followed by the day.
      if ((DeviceInfo.getLocaleTag().contains("zh")) || (DeviceInfo.getLocaleTag().contains("ja")))
      {
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.getDefault());
        result = sdf.format(new Date(time * 1000L));
      } else {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d", Locale.getDefault());
        result = sdf.format(new Date(time * 1000L));
      }
    } catch (Exception e) {
      e.printStackTrace();
      SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.getDefault());
      result = sdf.format(new Date(time * 1000L));
    }

    return result;
  }

  /**
   * Takes milliseconds and joins the year, two-digit month, two-digit day and HH:mm with single
   * spaces.
   */
  public static String formatFullDateTime(long time) {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
    String year = formatter.format(new Date(time));

    formatter = new SimpleDateFormat("MM");
    String month = formatter.format(new Date(time));
    formatter = new SimpleDateFormat("dd");
    String day = formatter.format(new Date(time));

    formatter = new SimpleDateFormat("HH:mm");
    String hour = formatter.format(new Date(time));
    return year + " " + month + " " + day + " " + hour;
  }

  /**
   * Same layout as formatFullDateTime, but ends with the two-digit hour only.
   */
  public static String formatFullDateHour(long time) {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
    String year = formatter.format(new Date(time));

    formatter = new SimpleDateFormat("MM");
    String month = formatter.format(new Date(time));
    formatter = new SimpleDateFormat("dd");
    String day = formatter.format(new Date(time));

    formatter = new SimpleDateFormat("HH");
    String hour = formatter.format(new Date(time));
    return year + " " + month + " " + day + " " + hour;
  }
}
