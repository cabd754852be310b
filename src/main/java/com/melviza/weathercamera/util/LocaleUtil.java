/*
 * Sets the app-wide locale from a language tag by making it the JVM default and pushing it into
 * the application's Resources, so later resource lookups use it.
 */
package com.melviza.weathercamera.util;

import android.content.res.Configuration;

import com.melviza.weathercamera.base.MyApplication;

import java.util.Locale;

public final class LocaleUtil {
    private static Locale locale = null;

    /**
     * 切换语言
     */
    public static void setLocale(String language){
        // Region checks run first, in the order TW, CN, HK, so any tag containing one of them
        // becomes that Chinese locale; for example, "zh-CN" gives zh_CN.
        if(language.contains("TW"))
            locale = new Locale("zh", "TW");
        else if(language.contains("CN"))
            locale = new Locale("zh", "CN");
        else if(language.contains("HK"))
            locale = new Locale("zh", "HK");
        else{
            // A tag such as "ja-JP" or "vi-VN" is language and country.
            locale = language.contains("-") ? new Locale(language.substring(0, language.indexOf('-')), language.substring(language.indexOf('-') + 1)) : new Locale(language);
            Locale.setDefault(locale);
        }

        // The else branch has already set the default; this line is what sets it for the three
        // Chinese cases.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        MyApplication.getAppContext().getResources().updateConfiguration(config, MyApplication.getAppContext().getResources().getDisplayMetrics());
    }
}
