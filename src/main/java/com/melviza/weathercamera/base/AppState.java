/*
 * Holds process-wide settings and shared values as public static fields with no accessors, so any
 * class reads and writes them directly and sees the latest value. Paths, location, weather and ad
 * data start null or zero until other code assigns them. Several fields steer this package's code.
 * ModelSelector writes modelIndex and saves it, and TapGestureListener and ScrollGestureListener
 * branch on it. ScrollGestureListener takes its drag limits from the screen, header and bottom-bar
 * sizes. The icon and label arrays come in pairs of equal length and hold resource ids.
 */
package com.melviza.weathercamera.base;

import android.graphics.Color;

import com.melviza.lndq.R;
import com.melviza.weathercamera.bean.ADVO;
import com.melviza.weathercamera.bean.NearPlaceVO;
import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.bean.dicVO;
import com.melviza.weathercamera.bean.sunset;
import com.melviza.weathercamera.bean.userfaceVO;

public final class AppState {

	public static NearPlaceVO nearPlace;
	public static dicVO dictionary;
	public static String photoDir;
	public static String cameraDir;
	
	/**
	 * Screen width and height in pixels, which ScrollGestureListener uses as drag limits. Both stay
	 * 0 until something assigns them.
	 */
	public static int screenWidth = 0, screenHeight = 0;
	public static boolean deviceRegistered = false;
	public static String compressDir;
	public static String tempDir;
	/**
	 * Location starts at 0.0, so an unset position reads the same as a real point at latitude 0
	 * and longitude 0.
	 */
	public static double latitude;
	public static double longitude;
	public static double altitude;
	public static String pushAppId;
	public static String pushChannelId;
	public static String pushUserId;
	public static String mapServerUrl = "http://mapweather.appserver.example/";
	public static String wikiUrl = "http://wiki.appserver.example/";
	public static String adServerUrl = "http://ad.adservice.example/";
	public static String foursquareUrl = "https://api.foursquare.com/";
	public static String wundergroundUrl = "http://api.wunderground.com/";
	public static String googleMapsUrl = "http://maps.googleapis.com/";
	public static String googleDituUrl = "http://ditu.google.com/";
	public static String language = "en";
	
	public static int temperatureUnit = 0;			
	/**
	 * ModelSelector.selectModel sets this to a value from 0 to 5 and saves it as "curmodel".
	 * TapGestureListener sends taps to pickColorAt when it is 3, and ScrollGestureListener skips
	 * turned drags when it is 2.
	 */
	public static int modelIndex = 0;	
	public static String pendingText = "";
	public static boolean faceDetected = false;
	/**
	 * Width and height of the template area between the title and the bottom bar, written by
	 * PreviewSizeTask; ArcView uses the height as its width when turned.
	 */
	public static int templateAreaWidth = 0;
	public static int templateAreaHeight = 0;

	
	public static double aspectRatio = 4.0 / 3.0;	
	public static boolean customLocationEnabled = true;			
	public static int backgroundColor = Color.BLACK;			
	public static boolean flashOn = false;	
	public static int zoomLevel = 0;	
	
	public static boolean showNewConfigAlert = false;				
	public static boolean showC26ModelAlert = false;			
	public static boolean showB26ModelAlert = false;
	public static boolean showFaceModelAlert = false;
	public static boolean showFirstModelSetTip = false;
	
	
	public static sunset sunsetInfo = null;
	
	public static WeatherVO weather;
	
	/**
	 * Both stay 0 until assigned. ScrollGestureListener then limits an upright drag to the span
	 * from topOffset down to screenHeight minus topOffset.
	 */
	public static int headerHeight = 0;
	public static int bottomBarHeight = 0;	
	
	public static boolean weChatSupported = false;
	/**
	 * Last orientation CameraFragment.onSensorChanged read: 6 upright, 3 or 9 turned.
	 */
	public static int orientation = 6;		
	
	public static String[] cityTimeZones = {"Asia/Hong_Kong","Asia/Macau","Asia/Taipei",
											"Asia/Chongqing","Asia/Shanghai",
											"Asia/Harbin","Asia/Kashgar","Asia/Urumqi","Asia/Kashgar"};
	
	/**
	 * Holds the same six zones, in the same order, as the last six entries of cityTimeZones; the
	 * arrays are separate, so a change to one is not seen in the other.
	 */
	public static String[] chinaTimeZones = {"Asia/Chongqing","Asia/Shanghai","Asia/Harbin","Asia/Kashgar","Asia/Urumqi","Asia/Kashgar"};
	
	public static ADVO advert;
	public static userfaceVO userFace;
	
	/**
	 * Holds three entries, and modelIconsOn and modelLabelsOn hold the same ids as modelIcons and
	 * modelLabels.
	 */
	public static int[] modelIcons = new int[] {
		R.drawable.ico_set1_mb_selector,
		R.drawable.ico_set2_mb_selector,
		R.drawable.ico_set16_mb_selector,
	};
	public static int[] modelLabels = new int[] {
		R.string.complex,
		R.string.brief,
		R.string.timestamp,
	};
	
	public static int[] modelIconsOn = new int[] {
		R.drawable.ico_set1_mb_selector,
		R.drawable.ico_set2_mb_selector,
		R.drawable.ico_set16_mb_selector,
	};
	public static int[] modelLabelsOn = new int[] {
		R.string.complex,
		R.string.brief,
		R.string.timestamp,
	};
	
	public static int[] filterIcons = new int[] {
		R.drawable.ico_set8_mb_selector,
		R.drawable.ico_set9_mb_selector,
		R.drawable.ico_set14_mb_selector,
		R.drawable.ico_set15_mb_selector,
	};
	public static int[] filterLabels = new int[] {
		R.string.auto_adjust,
		R.string.adjust,		
		R.string.lofi,
		R.string.xpro,
	};
	/**
	 * Differs from filterLabels only at index 0, with original in place of auto_adjust.
	 */
	public static int[] filterLabelsAlt = new int[] {
		R.string.original,
		R.string.adjust,
		R.string.lofi,
		R.string.xpro,
	};
	
	/**
	 * Nine share targets; shareLabels has the same nine positions.
	 */
	public static int[] shareIcons = new int[] {
		R.drawable.ico_share_menu_qzone,
		R.drawable.ico_share_menu_sina,		
		R.drawable.ico_share_menu_wxfriend,
		R.drawable.ico_share_menu_osalbum,
		R.drawable.ico_share_menu_fb,
		R.drawable.ico_share_menu_instgrm,
		R.drawable.ico_share_menu_weixintimeline,
		R.drawable.ico_share_menu_qq,
		R.drawable.ico_share_menu_tw,
	};
	public static int[] shareLabels = new int[] {
		R.string.share_qq_zone,
		R.string.share_sina_weibo,
		R.string.share_weixin,
		R.string.save_to_album,
		R.string.share_facebook,
		R.string.share_instgram,
		R.string.share_friend_group,	
		R.string.share_qq,
		R.string.share_twiiter,
	};
	
	public static String packageName;
	
}
