/*
 * Runs once at process start to prepare shared state that the rest of the app reads from AppState.
 * It stores a static application context, creates empty weather and advert holders, chooses photo
 * and camera directories, creates them with a .nomedia marker, and publishes the paths. It then
 * restores push IDs, language and saved settings from preferences, and finally calls
 * MarketControl.checkMarketDelay once all of this is in place.
 */
package com.melviza.weathercamera.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.baidu.frontia.FrontiaApplication;
import com.brarano.cttfct.MarketControl;
import com.melviza.weathercamera.bean.ADVO;
import com.melviza.weathercamera.bean.WeatherDataVO;
import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.bean.dicVO;
import com.melviza.weathercamera.util.DeviceInfo;
import com.melviza.weathercamera.util.ObjectStore;
import com.melviza.weathercamera.util.PrefsUtil;
import com.melviza.weathercamera.util.WeatherUtils;

import java.io.File;
import java.io.IOException;

public class MyApplication extends FrontiaApplication {
    private String noMediaName = ".nomedia";
    public String cameraDir;
    public String compressDir;
    public String tempDir;
    /**
     * Set in onCreate; getAppContext returns null before the application has been created.
     */
    private static Context context;
    private String photoDir;

    public static Context getAppContext() {
        return MyApplication.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MyApplication.context = getApplicationContext();
        // 初始化数据缓存类
        AppState.weather = new WeatherVO();
        WeatherDataVO data = new WeatherDataVO();
        AppState.weather.data = data;
        AppState.advert = new ADVO();

        // When getAvailableStorageKb does not report -1 the folders go on external storage, for
        // example <external>/weatherphotos and <external>/DCIM/Camera; otherwise they go under the
        // app's internal files directory.
        if (DeviceInfo.getAvailableStorageKb() != -1) {
            photoDir = Environment.getExternalStorageDirectory() +  File.separator + "weatherphotos";
            cameraDir = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera";
        } else if (DeviceInfo.getAvailableStorageKb() != -1) {
            photoDir = getFilesDir().getPath() + File.separator + "weatherphotos";
            cameraDir = getFilesDir().getPath() + File.separator + "DCIM" + File.separator + "Camera";

        } else {
            photoDir = getFilesDir().getPath() + File.separator + "weatherphotos";
            cameraDir = getFilesDir().getPath() + File.separator + "DCIM" + File.separator + "Camera";
        }
        // The compress and temp folders sit inside photoDir, e.g. <photoDir>/compress and
        // <photoDir>/temp.
        compressDir=photoDir+File.separator+ "compress";
        tempDir=photoDir+File.separator+ "temp";
        File file=new File(photoDir);
        if (!file.exists()) {
            // mkdirs also creates missing parent folders; its boolean result is not checked here.
            file.mkdirs();
        }
        File file2=new File(compressDir);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        File file3=new File(tempDir);
        if (!file3.exists()) {
            file3.mkdirs();
        }
        File file4=new File(cameraDir);
        if (!file4.exists()) {
            file4.mkdirs();
        }
        // An empty .nomedia file in photoDir tells the Android media scanner not to index that
        // folder for galleries.
        File nf = new File(photoDir,noMediaName);
        if (!nf.exists()) {
        	try {
				nf.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        AppState.photoDir = photoDir;
        AppState.cameraDir = cameraDir;
        AppState.compressDir = compressDir;
        AppState.tempDir = tempDir;
        AppState.packageName=getPackageName();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // These keys are written by PushMessageReceiver after a bind; before the first bind each
        // one reads as "".
        AppState.pushAppId = sp.getString("appid", "");
        AppState.pushChannelId = sp.getString("channel_id", "");
        AppState.pushUserId = sp.getString("user_id", "");
        // The language chosen in LanguageActivity ("curlanguage") wins over the device's.
        AppState.language = getSharedPreferences("weathercamera", 0).getString("curlanguage", DeviceInfo.getLocaleTag());
        // The app locale is only changed when the saved language differs from the device's own
        // tag.
        if (!AppState.language.equals(DeviceInfo.getLocaleTag())) {
            com.melviza.weathercamera.util.LocaleUtil.setLocale(AppState.language);
        }

        // restore saved settings
        if (PrefsUtil.getInt("curmodel") != -1) {
           AppState.modelIndex = PrefsUtil.getInt("curmodel");
        }
        if (PrefsUtil.getInt("curtempunits") != -1) {
           AppState.temperatureUnit = PrefsUtil.getInt("curtempunits");
        }
        AppState.customLocationEnabled = PrefsUtil.getBoolean("customelocation", true);
        AppState.flashOn = PrefsUtil.getBoolean("fasionunlock", false);
        // Positive stored values pass through and anything else becomes 0, e.g. 3 gives zoom level
        // 3 and -1 gives 0.
        AppState.zoomLevel = (PrefsUtil.getInt("fasionagreecount") > 0) ? PrefsUtil.getInt("fasionagreecount") : 0;
        AppState.showNewConfigAlert = WeatherUtils.isNewAlertConfigShown();
        AppState.showB26ModelAlert = WeatherUtils.shouldShowB26ModelAlert();
        // Loads the object saved under the "dic" key and casts it to dicVO.
        AppState.dictionary= (dicVO) ObjectStore.loadObject("dic");
        AppState.showFaceModelAlert=WeatherUtils.shouldShowFaceModelAlert();
        AppState.showC26ModelAlert=WeatherUtils.shouldShowC26ModelAlert();
        AppState.showB26ModelAlert=WeatherUtils.shouldShowB26ModelAlert();
        AppState.showFirstModelSetTip=WeatherUtils.shouldShowFirstModelSetTip();
        MarketControl.checkMarketDelay(getApplicationContext());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.out.println("app :onLowMemory");
    }
}
