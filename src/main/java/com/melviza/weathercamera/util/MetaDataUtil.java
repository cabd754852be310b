/*
 * Looks up a value in this app's manifest meta-data through PackageManager and returns it as text.
 */
package com.melviza.weathercamera.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class MetaDataUtil {

    public static String getMetaDataString(Context context, String key){
        // Uses the value's toString, so an integer entry comes back as decimal text; if the key is
        // absent, the null result makes this throw NullPointerException.
        return readMetaData(context, key).toString();
    }

    private static Object readMetaData(Context context, String key) {
        Object result = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            result = appInfo.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            result = null;
        }
        return result;
    }
}
