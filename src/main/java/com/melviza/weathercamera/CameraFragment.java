/*
 * Runs the camera screen: a live preview with swipeable weather-card templates laid over it, a
 * photo mode once a shot is taken or an album image is picked, and saving or sharing of the
 * composed picture. The preview is opened by openCamera or setPhotoMode, which load
 * mCameraParameters, call configureCameraSize, then set the display orientation before
 * startPreview. In photo mode mPhotoBitmap shows under the template layout; savePhoto snapshots
 * layoutPhoto into mShareBitmap and writes it, and the share paths send that file. mCamera,
 * mCameraIsOpen, cameraFacing, photoModeOn and the tilt codes are shared across methods and helper
 * objects, and much of the flow reports back as numbered handler messages.
 */
package com.melviza.weathercamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.YuvImage;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarano.cttfct.DoToolsControl;
import com.brarano.cttfct.MarketControl;
import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.CheckBoxSelector;
import com.melviza.weathercamera.base.ModelSelector;
import com.melviza.weathercamera.base.MyApplication;
import com.melviza.weathercamera.base.WeatherCardRenderer;
import com.melviza.weathercamera.bean.SaveInstanceStateVO;
import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.bean.WundergroundVO;
import com.melviza.weathercamera.bean.userfaceVO;
import com.melviza.weathercamera.task.AdSettingTask;
import com.melviza.weathercamera.task.DicDownloadTask;
import com.melviza.weathercamera.task.HuoDongTask;
import com.melviza.weathercamera.task.RegistTask;
import com.melviza.weathercamera.util.DateFormatter;
import com.melviza.weathercamera.util.DeviceInfo;
import com.melviza.weathercamera.util.DominantColorExtractor;
import com.melviza.weathercamera.util.GpsLocationListener;
import com.melviza.weathercamera.util.ImageUtil;
import com.melviza.weathercamera.util.LocationService;
import com.melviza.weathercamera.util.LomoFilter;
import com.melviza.weathercamera.util.MetaDataUtil;
import com.melviza.weathercamera.util.NetworkUtil;
import com.melviza.weathercamera.util.ObjectStore;
import com.melviza.weathercamera.util.PhotoEnhancer;
import com.melviza.weathercamera.util.PrefsUtil;
import com.melviza.weathercamera.util.ShareHelper;
import com.melviza.weathercamera.util.WeatherUtils;
import com.melviza.weathercamera.util.XproFilter;
import com.melviza.weathercamera.view.LocationDialogFragment;
import com.melviza.weathercamera.view.MenuItemData;
import com.melviza.weathercamera.view.MenuPopup;
import com.melviza.weathercamera.view.QuickActionPopup;
import com.melviza.weathercamera.view.UnSlipViewPager;
import com.melviza.weathercamera.view.VerticalSeekBar;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

import org.apache.http.NameValuePair;

/**
 * Acts as its own SensorEventListener for device tilt (onSensorChanged) and its own
 * OnClickListener for most bottom-bar buttons.
 */
public class CameraFragment extends Fragment implements SensorEventListener, View.OnClickListener {
	private SurfaceView mCameraSurface;
	Button mCameraButton;
	ViewPager mModelPager;
	UnSlipViewPager mBottomViewPager;
	LinearLayout mPagesLayout;
	private LinearLayout mPointsLayout;
	TextView mPageAlertTxt;
	LinearLayout mLoadingLayout;
	private TextView mLoadingText;
	RelativeLayout mAlertSystemCamera;
	LinearLayout mLoadingLayer;
	private ImageView mLoadingImg;
	LayoutInflater mInflater;
	ImageView mPhotoImage;
	/**
	 * The photo shown in photo mode, from loadCapturedPhoto or the album result; resetCapture
	 * recycles it.
	 */
	Bitmap mPhotoBitmap;
	String mFileName;
	String mTempName;
	/**
	 * File the captured shot is decoded from in loadCapturedPhoto and rotated in place by
	 * rotateCapturedFile.
	 */
	String mCapturePath;
	/**
	 * Where the system camera writes the shot below API 11 (EXTRA_OUTPUT of request 2).
	 */
	Uri imageUri;
	SensorManager mSensorManager;
	Sensor mOrientationSensor;
	ImageView[] mModelIndicators;
	/**
	 * Tilt code from onSensorChanged: 9 for about 45 to 135 degrees, 3 for about 225 to 315, 6
	 * near upright; copied to AppState.orientation.
	 */
	public int mOrientation;
	private Button mSaveButton;
	private TextView mRetakeTxt;
	private TextView mHDTxt;
	private TextView mShareTxt;
	private TextView mShareMoreTxt;
	private TextView mModelShareTxt;
	Button mShareMoreButton;
	Button mConfigButton;
	Button mSwitchButton;
	LinearLayout layoutBackTakebtn;
	LinearLayout layoutLight;
	Button mSetButton;
	Button mAlbumButton;
	CheckBox mLightCheckBox;
	int[] mode0Layouts;
	int[] mode1Layouts;
	int[] mode3Layouts;
	int[] mode5Layouts;
	VerticalSeekBar zoomBar;
	private TextView mCameraSetNewTxt;
	ImageView mCameraAlertImg;
	private TextView mFlashTxt;
	private LinearLayout mFlashLinear;
	private TextView mSwitchTxt;
	private LinearLayout mSwitchLinear;
	private TextView mTakeTxt;
	FrameLayout layoutPhoto;
	private RelativeLayout mMainLayout;
	// GPS服务接口
	private LocationService locationService;
	RelativeLayout mTopTitleLayout;
	LinearLayout zoomPanel;
	private ImageView topImg;
	LinearLayout mCoverLayout;
	RelativeLayout layoutModelAlert;
	LinearLayout modelBottomSpacer;
	ShareHelper shareHelper;
	private CameraActivity mMainActivity;
	private RelativeLayout layoutModel;
	RelativeLayout logoLayout;
	GPUImageView gpuImageView;
	private LinearLayout layoutOutSide;
	SharedPreferences mPrefs;
	Button mCloseButton;
	Button mHDButton;
	Button mShareButton;
	/**
	 * Reused CameraInfo; openCamera and setCameraDisplayOrientation refill it, and
	 * updateCameraOrientation reads it.
	 */
	private Camera.CameraInfo info;
	YuvImage yuvImage;
	byte[] yuvData;
	Bitmap faceBitmap;
	Camera.Size previewFrameSize;
	FaceDetector faceDetector;
	FaceDetector.Face[] faces;
	int faceCount;
	int faceBitmapWidth;
	int faceBitmapHeight;
	int surfaceWidth;
	int surfaceHeight;
	private Animation smallButtonRotate;
	private Animation cameraButtonRotate;
	private TextView mAlbumTxt;
	private LinearLayout mAlbumLinear;
	private TextView mModelTxt;
	private LinearLayout mSetLinear;
	private TextView mShareSetNewTxt;
	ImageView mShareAlertImg;
	private LinearLayout layoutClose;
	private LinearLayout layoutHD;
	private LinearLayout layoutShareMore;
	private LinearLayout layoutConfig;
	WeatherCardRenderer mCardRenderer;
	private GpsLocationListener gpsListener;
	private int fixWidth;
	private int fixHeight;
	AlertDialog mDialog;
	private Animation modelRotate;
	private LinearLayout.LayoutParams modelLayoutParams;
	AlphaAnimation alphaAnimation;
	Bitmap mEffectBitmap;
	PhotoEnhancer photoEnhancer;
	AnimationDrawable frameAnim;
	String mPhotoPath;
	String mPhotoName;
	private String mSharePhotoPath;
	Bitmap mShareBitmap;
	ArrayList<NameValuePair> requestParams;
	WeatherVO weatherVO;
	WundergroundVO wundergroundVO;
	QuickActionPopup mQuickActionPopup;
	ModelSelector modelSelector;
	jp.co.cyberagent.android.gpuimage.GPUImageFilter currentFilter;
	LomoFilter lomoFilter;
	XproFilter xproFilter;
	GPUImageFilterGroup mixedFilterGroup;
	jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter sharpenFilter;
	jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter vignetteFilter;
	public IWXAPI wxApi;
	Animation loadingAnimation;
	public MenuPopup menu;
	Button mToolBoxButton;
	/**
	 * The open camera, null after releaseCamera; mCameraParameters below holds the parameter set
	 * that configureCameraSize edits and pushes back with setParameters.
	 */
	Camera mCamera;
	Camera.Parameters mCameraParameters;

	private static final int MENU_ID_SAVE_TO_ALBUM = Menu.FIRST + 1;
	private static final int MENU_ID_CANCLE = Menu.FIRST + 2;

	/**
	 * True when started for another app's capture request; loadModel then turns the share button
	 * into a save button and hides the save row.
	 */
	private boolean captureForCaller = false;
	SurfaceHolder mSurfaceHolder = null;
	private Matrix matrix = new Matrix();
	/**
	 * 0 for a landscape photo, 1 for portrait; set by scaleBitmapTo640, loadCapturedPhoto and
	 * resetCapture.
	 */
	public int orientationFlag = 1;
	ArrayList<View> pageViews = new ArrayList<View>();
	ArrayList<View> bottomPages = new ArrayList<View>();
	/**
	 * 0 for the back camera, 1 for the front; also used directly as the camera id.
	 */
	int cameraFacing = 0;
	Gson gson = new Gson();
	public boolean photoModeOn = false;
	boolean locationDone = false;
	/**
	 * onClick ignores every tap until this is set through enableClicks; onCreate clears it when it
	 * first measures the screen.
	 */
	boolean clickEnabled = false;
	boolean showWeatherErrorDialog = true;
	private boolean killedBySystem = false;
	int pendingCount = 0;
	int selectedIndex = 0;
	private PagerAdapter mPagerAdapter = new PageAdapter(this);
	int zoomLevel = 0;
	/**
	 * Replaced by the camera's getMaxZoom in configureCameraSize; 30 holds only until a camera is
	 * configured.
	 */
	int maxZoom = 30;
	private int percent = 0;
	private int zoomStep = 1;
	public int zoomChanged = 0;
	PagerAdapter mModelPagerAdapter = new JazzyPagerAdapter(this);
	public ArrayList<Integer> unlockedIndexes = new ArrayList<Integer>();
	boolean taskStarted = false;
	public boolean isProcessing = false;
	public boolean hdDone = false;
	public boolean shareDone = false;
	boolean adAvailable = false;
	/**
	 * Main-thread handler that these methods and the background tasks post numbered messages to.
	 */
	Handler handler = new MainHandler(this);
	SurfaceHolder.Callback surfaceHolderCallBack = new SurfaceCallback(this);
	private Camera.Size mPictureSize = null;
	private Camera.Size mPreviewSizeSelected = null;
	private boolean parameterSupportsZoom = false;
	long lastClickTime = 0L;
	private View.OnClickListener takeClickListener = new CaptureClickListener(this);
	Camera.PictureCallback pictureCallback = new PictureSaveCallback(this);
	public boolean mIsCapturePhoto = false;
	ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
	DominantColorExtractor colorExtractor;
	BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	Matrix previewMatrix = new Matrix();
	Camera.PreviewCallback previewCallback = new PreviewFrameCallback(this);
	int maxFaces = 5;
	long lastFaceDetectTime = 0L;
	/**
	 * 0 for a camera shot, 1 for an album image; adjustModelLayout type 2 reads it.
	 */
	private int photoSource = 0;
	public BroadcastReceiver wxSendReceiver = new RefreshReceiver(this);
	int cameraOrientation = 0;
	boolean mHasFrontCamera = true;
	public int topOffset = 0;
	/**
	 * Set once a camera has been opened and configured, cleared by releaseCamera; the open paths
	 * skip Camera.open while it is true.
	 */
	private boolean mCameraIsOpen = false;
	private int currentRotation = 0;
	/**
	 * 0 while the original photo shows, 1 while the enhanced mEffectBitmap shows; toggled by
	 * toggleHd and reset by resetCapture.
	 */
	int hdState = 0;
	boolean albumOpening = false;
	private String mShareCache = null;
	private String mShareMessage = "";
	public Session.StatusCallback sessionCallback = new SessionStatusCallback(this);
	public boolean pendingUnlockRequest = false;
	public BroadcastReceiver unlockModelReceiver = new UnlockReceiver(this);
	private boolean firstResume = true;
	private ArrayList<Integer> pendingModels = new ArrayList<Integer>();
	boolean wxSending = false;
	Intent sourceIntent;
	Uri srcUri;

	/**
	 * Required so the system can recreate the fragment. That path leaves captureForCaller false and
	 * sourceIntent null.
	 */
	public CameraFragment() {

	}

	/**
	 * Used when another app asks for a photo: the intent's MediaStore.EXTRA_OUTPUT Uri is the
	 * target, and resolveImageUri splits it into mPhotoPath and mPhotoName for saveToSource. Any
	 * failure, including an intent with no such extra, is only logged and leaves those fields
	 * unset.
	 */
	public CameraFragment(boolean captureForCaller, Intent intent) {
		super();
		this.captureForCaller = captureForCaller;
		this.sourceIntent = intent;
		try {
			if (intent.getExtras() != null) {
				srcUri = (Uri) intent.getExtras().get(MediaStore.EXTRA_OUTPUT);
				resolveImageUri();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void markLocationDone(CameraFragment fragment) {
		fragment.locationDone = true;
	}

	static void enableClicks(CameraFragment fragment) {
		fragment.clickEnabled = true;
	}

	/**
	 * Starts loading and sensor setup on plain threads, then reads the cached weather under key
	 * "weather" and publishes it to AppState only when its result is 0. The screen size is
	 * measured once per process, while AppState.screenHeight is still 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		long start = System.currentTimeMillis();
		locationService = new LocationService();
		shareHelper = new ShareHelper(getActivity());
		new Thread(new LoadTask(this)).start();
		MarketControl.checkMarketDelay(getActivity());
		new Thread(new SensorInitRunnable(this)).start();
		mInflater = LayoutInflater.from(getActivity());

		gpsListener = new GpsLocationListener();

		weatherVO = (WeatherVO) ObjectStore.loadObject("weather");

		if (weatherVO != null) {
			if (weatherVO.result == 0) {
				AppState.weather = weatherVO;
			}
		}

		if (AppState.screenHeight == 0) {
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			AppState.screenWidth = display.getWidth();
			AppState.screenHeight = display.getHeight();
			this.clickEnabled = false;
		}

		mMainActivity = (CameraActivity) getActivity();

		// getNumberOfCameras exists from API 9; with exactly one camera the switch button is later
		// drawn disabled.
		if (Build.VERSION.SDK_INT > 9 && Camera.getNumberOfCameras() == 1) {
			mHasFrontCamera = false;
		}

		long end = System.currentTimeMillis();
		long dif = end - start;
		System.out.println(dif + "");
	}

	/**
	 * A cached result of 0 is published to AppState. With no cache and no network it shows a retry
	 * dialog, at most once per fragment since showWeatherErrorDialog is then cleared; a cached
	 * entry with a nonzero result does neither.
	 */
	static void reloadWeather(CameraFragment fragment) {
		fragment.weatherVO = (WeatherVO) ObjectStore.loadObject("weather");
		if (fragment.weatherVO != null && fragment.weatherVO.result == 0) {
			AppState.weather = fragment.weatherVO;
		} else if (fragment.weatherVO == null && !NetworkUtil.isNetworkAvailable(fragment.getActivity())
				&& fragment.showWeatherErrorDialog) {
			View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.location_open_dialog, null);
			((TextView) view.findViewById(R.id.content)).setText(R.string.get_weatherinfo_error);
			DialogClickListener listener = new DialogClickListener(fragment);
			AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).setView(view)
					.setPositiveButton(R.string.retry, listener)
					.setNegativeButton(R.string.timestamp, listener).create();
			dialog.setOnCancelListener(new DialogCancelListener(fragment));
			dialog.show();
			fragment.showWeatherErrorDialog = false;
		}
	}

	/**
	 * Each run gets a fresh timestamped file name of the form WE_<millis>.jpg. The launch count
	 * gates extra work: more than 5 runs fetches ad settings, more than 3 shows a rating prompt
	 * once, since markAppRated is set right after showing it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			mFileName = "WE_" + System.currentTimeMillis() + ".jpg";

			int runnum = PrefsUtil.getInt("runnum");
			if (runnum > 5) {
				new AdSettingTask(handler).execute();
			}

			if (AppState.language.contains("CN")) {
				if (!WeatherUtils.isInChineseTimeZone()) {
					HuoDongTask huodong = new HuoDongTask(getActivity());
					huodong.execute();
				}
			}
			DicDownloadTask dicTask = new DicDownloadTask();
			dicTask.execute();
			reloadWeather(this);

			// A saved state means the fragment was recreated; onSaveInstanceState always stores
			// isKillBySystem as true, so the logo is hidden and RestoreStateTask brings back the
			// stored photo state.
			if (savedInstanceState != null) {
				try {
					killedBySystem = savedInstanceState.getBoolean("isKillBySystem");

					if (killedBySystem) {
						logoLayout.setVisibility(View.GONE);
					}
					new RestoreStateTask(this).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			int runNum = PrefsUtil.getInt("runnum");
			if (runNum > 3) {
				boolean isRated = WeatherUtils.isAppRated();
				if (!isRated) {
					AlertDialog.Builder alert = new AlertDialog.Builder(this.getActivity());
					alert.setTitle("提示");
					alert.setMessage("喜欢我，给个评分吧!");
					alert.setPositiveButton("确定", new DismissAndOpenSettingsListener(this));
					alert.setNegativeButton("取消", new DismissOnlyListener(this));
					alert.create().show();
					WeatherUtils.markAppRated();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs only for a caller's capture request (sourceIntent set); the write happens off the UI
	 * thread.
	 */
	static void startSaveToSource(CameraFragment fragment) {
		try {
			if (fragment.sourceIntent != null) {
				new Thread(new SaveDataRunnable(fragment)).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the template hint during the first 3 runs, or later while model_arrow_alert is still
	 * false; message 19 follows 3 s later.
	 */
	static void showModelAlert(CameraFragment fragment) {
		if (PrefsUtil.getInt("runnum") <= 3 || !PrefsUtil.getBoolean("model_arrow_alert", false)) {
			fragment.layoutModelAlert.setVisibility(View.VISIBLE);
			fragment.handler.sendEmptyMessageDelayed(19, 3000L);
		}
	}

	/**
	 * Builds two bottom pages in bottomPages: index 0 holds the capture controls, index 1 the
	 * retake, enhance, save and share controls. The pager cannot be swiped, so code switches pages
	 * with setCurrentItem, as onActivityResult does after an album pick.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		long start = System.currentTimeMillis();
		mPrefs = getActivity().getSharedPreferences(CameraFragment.class.getName(), Context.MODE_PRIVATE);
		View v = inflater.inflate(R.layout.camera_main, container, false);

		mBottomViewPager = (UnSlipViewPager) v.findViewById(R.id.bottom_viewpager);
		View vCamera = mInflater.inflate(R.layout.bottom_camera_viewpager, null);
		mCameraButton = (Button) vCamera.findViewById(R.id.camera_btn);
		mCameraButton.setOnClickListener(takeClickListener);
		mSwitchButton = (Button) vCamera.findViewById(R.id.backtake_mode_btn);

		// 带前置摄像头的设备 进行下面的初始化 否则 切换摄像头按钮 不显示
		if (mHasFrontCamera) {
			mSwitchButton.setBackgroundResource(R.drawable.btn_camera_switch_selector);
			mSwitchButton.setOnClickListener(this);
		} else {
			mSwitchButton.setBackgroundResource(R.drawable.btn_switch_no_front_normal);
			mSwitchButton.setOnClickListener(null);
			mSwitchButton.setClickable(false);
		}

		mAlbumButton = (Button) vCamera.findViewById(R.id.album_btn);
		mAlbumButton.setOnClickListener(this);
		mSetButton = (Button) vCamera.findViewById(R.id.set_btn);
		mSetButton.setOnClickListener(this);
		mSetLinear = (LinearLayout) vCamera.findViewById(R.id.set_layout);
		mSetLinear.setOnClickListener(this);
		mLightCheckBox = (CheckBox) vCamera.findViewById(R.id.light_btn);
		mLightCheckBox.setOnClickListener(this);
		layoutBackTakebtn = (LinearLayout) vCamera.findViewById(R.id.backtake_mode_layout);
		layoutLight = (LinearLayout) vCamera.findViewById(R.id.light_layout);
		layoutLight.setOnClickListener(this);
		mCameraSetNewTxt = (TextView) vCamera.findViewById(R.id.camera_set_new_txt);
		if (AppState.showNewConfigAlert) {
			mCameraSetNewTxt.setVisibility(View.VISIBLE);
		} else {
			mCameraSetNewTxt.setVisibility(View.INVISIBLE);
		}
		mFlashTxt = (TextView) vCamera.findViewById(R.id.flash_txt);
		mFlashLinear = (LinearLayout) vCamera.findViewById(R.id.light_layout);
		mSwitchTxt = (TextView) vCamera.findViewById(R.id.switch_txt);
		mSwitchLinear = (LinearLayout) vCamera.findViewById(R.id.switch_layout);
		mSwitchLinear.setOnClickListener(this);
		mTakeTxt = (TextView) vCamera.findViewById(R.id.take_txt);
		mAlbumTxt = (TextView) vCamera.findViewById(R.id.album_txt);
		mAlbumLinear = (LinearLayout) vCamera.findViewById(R.id.album_layout);
		mAlbumLinear.setOnClickListener(this);
		mModelTxt = (TextView) vCamera.findViewById(R.id.model_txt);
		mCameraAlertImg = (ImageView) vCamera.findViewById(R.id.camera_ad_alert_img);
		bottomPages.add(vCamera);

		View vShare = mInflater.inflate(R.layout.bottom_share_viewpager, null);
		mCloseButton = (Button) vShare.findViewById(R.id.close_btn);
		mCloseButton.setOnClickListener(this);
		layoutClose = (LinearLayout) vShare.findViewById(R.id.close_layout);
		layoutClose.setOnClickListener(this);
		mHDButton = (Button) vShare.findViewById(R.id.hd_btn);
		mHDButton.setOnClickListener(this);
		layoutHD = (LinearLayout) vShare.findViewById(R.id.hd_layout);
		layoutHD.setOnClickListener(this);
		mLoadingLayer = (LinearLayout) vShare.findViewById(R.id.loading_layer);
		mLoadingLayer.setOnClickListener(null);

		mShareButton = (Button) vShare.findViewById(R.id.share_btn);
		mShareButton.setOnClickListener(this);
		mSaveButton = (Button) vShare.findViewById(R.id.save_btn);
		mSaveButton.setOnClickListener(this);
		mShareMoreButton = (Button) vShare.findViewById(R.id.share_more_btn);
		mShareMoreButton.setOnClickListener(this);
		layoutShareMore = (LinearLayout) vShare.findViewById(R.id.share_more_layout);
		layoutShareMore.setOnClickListener(this);
		mRetakeTxt = (TextView) vShare.findViewById(R.id.retake_txt);
		mHDTxt = (TextView) vShare.findViewById(R.id.hd_txt);
		mShareTxt = (TextView) vShare.findViewById(R.id.share_txt);
		mShareMoreTxt = (TextView) vShare.findViewById(R.id.share_more_txt);
		mModelShareTxt = (TextView) vShare.findViewById(R.id.model_share_txt);
		mConfigButton = (Button) vShare.findViewById(R.id.config_btn);
		mShareAlertImg = (ImageView) vShare.findViewById(R.id.share_ad_alert_img);
		mConfigButton.setOnClickListener(this);
		layoutConfig = (LinearLayout) vShare.findViewById(R.id.config_layout);
		layoutConfig.setOnClickListener(this);
		mShareSetNewTxt = (TextView) vShare.findViewById(R.id.share_set_new_txt);
		if (AppState.showNewConfigAlert) {
			mShareSetNewTxt.setVisibility(View.VISIBLE);
		} else {
			mShareSetNewTxt.setVisibility(View.INVISIBLE);
		}
		bottomPages.add(vShare);

		changeLanguage();

		mBottomViewPager.setAdapter(mPagerAdapter);
		mBottomViewPager.disableSwipe();
		mBottomViewPager.setOnTouchListener(new ConsumeTouchListener(this));

		mBottomViewPager.post(new RefreshTask(this));

		// 设置工具盒
		mToolBoxButton = (Button) v.findViewById(R.id.tool_box_btn);

		// 判断是否启用utool
		if (MarketControl.isSDKCloseByMarket(getActivity())) {
			mToolBoxButton.setVisibility(View.GONE);
		} else {
			mToolBoxButton.setVisibility(View.VISIBLE);

			mToolBoxButton.setOnClickListener(this);
			if (mPrefs.getBoolean("HasUpdate", false)) {
				mToolBoxButton.setBackgroundResource(R.drawable.toolbox_new_selector);
			}

			if (mMainActivity.toolBox != null) {
				mMainActivity.toolBox.setToolBoxMsgChangeListener(new ToolBoxMsgListener(this));
			}
		}

		mTopTitleLayout = (RelativeLayout) v.findViewById(R.id.top_titile_layout);

		topImg = (ImageView) v.findViewById(R.id.img_top);
		layoutPhoto = (FrameLayout) v.findViewById(R.id.photoLayout);
		mMainLayout = (RelativeLayout) v.findViewById(R.id.main_layout);
		mLoadingLayout = (LinearLayout) v.findViewById(R.id.loading_layout);
		mLoadingImg = (ImageView) v.findViewById(R.id.loading_img);
		mPhotoImage = (ImageView) v.findViewById(R.id.photo_img);
		mLoadingText = (TextView) v.findViewById(R.id.loading_txt);
		modelBottomSpacer = (LinearLayout) v.findViewById(R.id.seatTopLayout);
		mLoadingText.setText(R.string.getlatlnging);
		mCoverLayout = (LinearLayout) v.findViewById(R.id.cover_layout);
		// The cover starts visible and stays until a path such as onActivityResult hides it.
		setCoverVisibility(View.VISIBLE);
		layoutModel = (RelativeLayout) v.findViewById(R.id.model_layout);
		logoLayout = (RelativeLayout) v.findViewById(R.id.logo_layout);
		gpuImageView = (GPUImageView) v.findViewById(R.id.gpuimage);
		layoutModelAlert = (RelativeLayout) v.findViewById(R.id.model_alert_layout);

		layoutModelAlert.setOnClickListener(new HideClickListener(this));

		try {
			ImageView channelLogo = (ImageView) v.findViewById(R.id.channel_logo_img);

			String channelID = MetaDataUtil.getMetaDataString(MyApplication.getAppContext(), "UMENG_CHANNEL");
			if (channelID.equals("91")) {
				channelLogo.setVisibility(View.VISIBLE);
				channelLogo.setImageResource(R.drawable.logo_91);
			} else if (channelID.equals("360")) {
				channelLogo.setVisibility(View.VISIBLE);
				channelLogo.setImageResource(R.drawable.logo_360);
			} else {
				channelLogo.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Without usable weather the loading spinner shows while location and weather are fetched.
		if (weatherVO == null || weatherVO.result != 0) {
			showLoadingLocation();
		}

		layoutOutSide = (LinearLayout) v.findViewById(R.id.outside_layout);
		layoutOutSide.setOnTouchListener(new TouchFocusListener(this));

		mAlertSystemCamera = (RelativeLayout) v.findViewById(R.id.alert_system_camera);

		mPageAlertTxt = (TextView) v.findViewById(R.id.pages_point_alert_txt);

		mCameraSurface = (SurfaceView) v.findViewById(R.id.cameraView);
		mSurfaceHolder = mCameraSurface.getHolder();
		// Push buffers are needed for a camera preview on old platform versions; from API 11 this
		// type is ignored.
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mSurfaceHolder.addCallback(surfaceHolderCallBack);

		if (mCardRenderer == null) {
			mCardRenderer = new WeatherCardRenderer(this);
		}

		mModelPager = (ViewPager) v.findViewById(R.id.viewpager);

		mModelPager.setPageMargin(30);
		mPagesLayout = (LinearLayout) v.findViewById(R.id.pages_point_layout);
		// Model 3 has a single page, so its dot row is hidden.
		if (AppState.modelIndex == 3) {
			mPagesLayout.setVisibility(View.GONE);
		}
		mPointsLayout = (LinearLayout) v.findViewById(R.id.pages_layout);

		mPointsLayout.post(new ApplyModeRunnable(this));

		mModelPager.setOnPageChangeListener(new PageChangeListener(this));

		mTopTitleLayout.post(new PreviewHeightRunnable(this));

		zoomPanel = (LinearLayout) v.findViewById(R.id.zoom_layout);
		Button seekBZoomPlus = (Button) v.findViewById(R.id.zoom_plus);
		zoomBar = (VerticalSeekBar) v.findViewById(R.id.vertical_Seekbar);
		// The bar starts with the default range of 30; setZoom resets it to the camera's own
		// maximum.
		zoomBar.setMax(maxZoom);
		zoomBar.setOnSeekBarChangeListener(new ZoomSeekListener(this));
		seekBZoomPlus.setOnClickListener(new ZoomInClickListener(this));
		((Button) v.findViewById(R.id.zoom_minus)).setOnClickListener(new ZoomOutClickListener(this));

		postLayoutAdjust();

		// Below API 11 the in-app preview is not used: message 9 goes out and the system-camera
		// notice replaces the template pager.
		if (Build.VERSION.SDK_INT < 11) {
			handler.sendEmptyMessage(9);
			showSystemCameraAlert();
		}

		long end = System.currentTimeMillis();
		long dif = end - start;
		System.out.println(dif + "");

		return v;
	}

	/**
	 * Returns the GPS provider's state. With GPS and network both off it shows
	 * LocationDialogFragment and returns false; with only the network provider on it also returns
	 * false but shows no dialog. An exception leaves the result true.
	 */
	public final boolean isLocationEnabled() {
		boolean isEnable = true;
		try {
			LocationManager locationManager = (LocationManager) this.getActivity().getSystemService(Context.LOCATION_SERVICE);
			isEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			if (!isEnable && !isNetEnable) {
				LocationDialogFragment locationFragment = new LocationDialogFragment();
				locationFragment.show(getFragmentManager(), "dialog");
				isEnable = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isEnable;
	}

	/**
	 * From API 11 on, reopens the back camera (id 0) through setPhotoMode(false, 0) unless a photo
	 * is on screen.
	 */
	final void resumeCamera() {
		try {
			if (Build.VERSION.SDK_INT >= 11) {
				if (!photoModeOn) {
					setPhotoMode(false, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The big share button targets WeChat Moments for "CN", Twitter for "JP" and Facebook
	 * otherwise; the share branch of onClick uses the same language tests.
	 */
	private void changeLanguage() {
		if (AppState.language.contains("CN")) {
			mShareButton.setBackgroundResource(R.drawable.btn_share_weixin_selector);
			mShareTxt.setText(R.string.friend_group);
		} else if (AppState.language.contains("TW") || AppState.language.contains("HK")) {
			mShareTxt.setText("FaceBook");
			mShareButton.setBackgroundResource(R.drawable.btn_big_facebook_selector);
		} else {
			if (AppState.language.contains("JP")) {
				mShareTxt.setText("Twitter");
				mShareButton.setBackgroundResource(R.drawable.btn_big_twitter_selector);
			} else {
				mShareTxt.setText("FaceBook");
				mShareButton.setBackgroundResource(R.drawable.btn_big_facebook_selector);
			}
		}
		mRetakeTxt.setText(R.string.retake);
		mHDTxt.setText(R.string.hd);
		mShareMoreTxt.setText(R.string.share);
		mModelShareTxt.setText(R.string.model);
		mFlashTxt.setText(R.string.flash);
		mSwitchTxt.setText(R.string.turn);
		mTakeTxt.setText(R.string.take);
		mAlbumTxt.setText(R.string.album);
		mModelTxt.setText(R.string.model);
	}

	/**
	 * Rebuilds the template pages for a model: one inflated layout and one indicator dot per page,
	 * with mCardRenderer.inflateHeader called for each layout of models 0 and 1. Model 0 has 5
	 * pages, 1 has 4, 3 has 1 and 5 has 6; any other value leaves pageViews empty. It then sets
	 * the camera and button state for the model and decides whether preview frames are delivered.
	 */
	public final void loadModel(int model) {
		pageViews = new ArrayList<View>();
		mCardRenderer.clearViewCache();

		switch (model) {
		case 0:
			mode0Layouts = new int[]{
					R.layout.model_c_1_layout,
					R.layout.model_c_2_layout, R.layout.model_c_3_layout,
					R.layout.model_c_6_layout, R.layout.model_c_11_layout
			};

			mModelIndicators = new ImageView[mode0Layouts.length];
			clearIndicators();
			for (int i = 0; i < mode0Layouts.length; i++) {
				View temp = mInflater.inflate(mode0Layouts[i], null);
				pageViews.add(temp);
				addPageIndicator(i);
				mCardRenderer.inflateHeader(mode0Layouts[i], mInflater);
			}

			WeatherUtils.dismissC26ModelAlert();

			break;
		case 1:
			mode1Layouts = new int[]{
					R.layout.model_b_1_layout,
					R.layout.model_b_2_layout, R.layout.model_b_4_layout,
					R.layout.model_b_6_layout
			};
			mModelIndicators = new ImageView[mode1Layouts.length];
			clearIndicators();

			for (int i = 0; i < mode1Layouts.length; i++) {
				View temp = mInflater.inflate(mode1Layouts[i], null);
				pageViews.add(temp);
				addPageIndicator(i);
				mCardRenderer.inflateHeader(mode1Layouts[i], mInflater);
			}
			WeatherUtils.dismissB26ModelAlert();
			break;

		case 3:
			mode3Layouts = new int[]{
					R.layout.model_chameleon_layout
			};
			mModelIndicators = new ImageView[mode3Layouts.length];
			clearIndicators();

			for (int i = 0; i < mode3Layouts.length; i++) {
				View temp = mInflater.inflate(mode3Layouts[i], null);
				pageViews.add(temp);
				addPageIndicator(i);
			}

			break;

		case 5:
			mode5Layouts = new int[]{
					R.layout.model_times_1_layout,
					R.layout.model_times_2_layout, R.layout.model_times_3_layout,
					R.layout.model_times_4_layout, R.layout.model_times_5_layout,
					R.layout.model_times_6_layout
			};
			mModelIndicators = new ImageView[mode5Layouts.length];
			clearIndicators();

			for (int i = 0; i < mode5Layouts.length; i++) {
				View temp = mInflater.inflate(mode5Layouts[i], null);
				pageViews.add(temp);
				addPageIndicator(i);
			}

			AppState.modelIndex = 5;

			WeatherUtils.dismissFaceModelAlert();
			break;
		default:
			break;
		}

		// Without weather data the pager gets no adapter, so no template shows, except in model 5.
		if (weatherVO == null && AppState.modelIndex != 5) {
			mModelPager.setAdapter(null);
		} else {
			mModelPager.setAdapter(mModelPagerAdapter);
		}
		if (!killedBySystem) {
			// Starts at a multiple of the page count so pageIndexFor's modulo lands on page 0,
			// with room to swipe backwards. With 5 pages that is item 500. It jumps there without
			// scrolling, so the pages of items 0 and 1 are let go before page 0 is laid out again.
			mModelPager.setCurrentItem(100 * pageViews.size(), false);
		}

		// Mode 4 opens the front camera (cameraFacing 1) when no photo is shown, and resets the
		// capture when one is.
		if (AppState.modelIndex == 4 && !photoModeOn) {
			cameraFacing = 1;
			openCamera();
		} else if (AppState.modelIndex == 4 && photoModeOn) {
			resetCapture();
		} else {
			WeatherCardRenderer.setButtonBackgrounds(mCameraButton, mLightCheckBox, mSwitchButton, mAlbumButton, mSetButton, mCloseButton, mHDButton, mShareButton, mShareMoreButton, mConfigButton, -1, mHasFrontCamera);
		}

		// For a caller's request the share button saves back to the caller;
		// setShareButtonsVisibility(GONE) hides mSaveButton and shows this repurposed button in
		// its place.
		if (captureForCaller) {
			mShareButton.setBackgroundResource(R.drawable.btn_save_selector);
			mShareButton.setOnClickListener(new ButtonClickForwarder(this));
			setShareButtonsVisibility(View.GONE);
		} else {
			setShareButtonsVisibility(View.VISIBLE);
		}

		// Preview frames reach previewCallback only in models 3 and 4; other models drop the
		// callback and free the frame buffers.
		if (AppState.modelIndex != 3 && AppState.modelIndex != 4) {
			stopPreviewAndRecycle();
		} else {
			enablePreviewCallback();
		}
	}

	/**
	 * The first dot gets the highlight colour as the current page, the rest the plain one;
	 * mModelIndicators must be sized beforehand, as loadModel does.
	 */
	private void addPageIndicator(int i) {
		ImageView dot = new ImageView(getActivity());
		if (i == 0) {
			dot.setBackgroundColor(Color.parseColor("#11A9EB"));
		} else {
			dot.setBackgroundColor(Color.parseColor("#C4C4C4"));
		}
		mPagesLayout.addView(dot);
		mModelIndicators[i] = dot;
	}

	/**
	 * Guards a call made before onCreateView has set mPagesLayout.
	 */
	private void clearIndicators() {
		if (mPagesLayout != null) {
			mPagesLayout.removeAllViews();
		}
	}

	/**
	 * These items appear only while setHasOptionsMenu(true) is on, which enterPhotoMode sets and
	 * openCamera and setPhotoMode(false) clear.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.add(Menu.NONE, MENU_ID_SAVE_TO_ALBUM, 1, R.string.save_to_album);
		menu.add(Menu.NONE, MENU_ID_CANCLE, 1, R.string.cancel);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Saving to the album runs on a new thread; cancel and other items only pass through to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ID_SAVE_TO_ALBUM:
			new Thread(new SavePhotoRunnable(this)).start();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs only with a camera open. The value goes to Camera.Parameters.setZoom as given, so
	 * callers keep it within 0..maxZoom; the bar's max is refreshed first because maxZoom follows
	 * the open camera. Message 14 goes out at once and 21 after one second, and the panel's
	 * auto-hide is rescheduled.
	 */
	static void setZoom(CameraFragment fragment, int zoom) {
		if (fragment.mCamera != null) {
			fragment.toggleZoomPanel(View.VISIBLE);
			if (fragment.zoomBar != null) {
				fragment.zoomBar.setMax(fragment.maxZoom);
			}
			try {
				fragment.zoomChanged = 1;
				fragment.zoomLevel = zoom;
				fragment.zoomBar.refreshThumb();
				fragment.zoomBar.setProgress(fragment.zoomLevel);
				fragment.mCameraParameters.setZoom(fragment.zoomLevel);
				fragment.mCamera.setParameters(fragment.mCameraParameters);
				fragment.handler.sendEmptyMessage(14);
				fragment.handler.sendEmptyMessageDelayed(21, 1000L);
				fragment.toggleZoomPanel(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With no photo showing it starts autofocus and shows the zoom panel; in photo mode it calls
	 * DeviceInfo.simulateMenuKey instead.
	 */
	public final void focusAndTakePicture() {
		if (!photoModeOn) {
			autoFocus();
			toggleZoomPanel(View.VISIBLE);
		} else {
			DeviceInfo.simulateMenuKey();
		}
	}

	static void showZoomPanel(CameraFragment fragment) {
		fragment.toggleZoomPanel(View.VISIBLE);
	}

	/**
	 * Does nothing in photo mode or when the camera reports no zoom support. VISIBLE first cancels
	 * a pending message 22, so repeated calls push the hide back to 3 s after the latest call.
	 */
	final void toggleZoomPanel(int visibility) {
		if (photoModeOn || !parameterSupportsZoom) {
			return;
		}
		switch (visibility) {
		case View.VISIBLE:
			handler.removeMessages(22);
			if (!zoomPanel.isShown()) {
				zoomPanel.setVisibility(View.VISIBLE);
			}
			// showing the panel also schedules hiding it
		case View.GONE:
			if (zoomPanel.isShown()) {
				handler.sendEmptyMessageDelayed(22, 3000);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the pager's large virtual position to a page. Example: position 502 with 5 pages gives
	 * 2. With no pages it returns 0 rather than taking a modulo by zero, which would throw
	 * ArithmeticException.
	 */
	static int pageIndexFor(CameraFragment fragment, int position) {
		int index;
		if (fragment.pageViews != null && fragment.pageViews.size() > 0) {
			index = position % fragment.pageViews.size();
		} else {
			index = 0;
		}
		return index;
	}

	static void onModelPageSelected(CameraFragment fragment, int position) {
		if (AppState.modelIndex == 1 && position % fragment.pageViews.size() == 16) {
			fragment.mCardRenderer.animateTemperature();
		} else if (AppState.modelIndex == 1 && position % fragment.pageViews.size() == 19) {
			fragment.mCardRenderer.animateCircleTime();
		} else if (AppState.modelIndex == 1) {
			fragment.pageViews.size();
		}
	}

	/**
	 * Runs the fade only while c_2_input1_onclick is unset or true.
	 */
	static void onInputClicked(CameraFragment fragment) {
		if (PrefsUtil.getBoolean("c_2_input1_onclick", true)) {
			fragment.mCardRenderer.startFadeAnimation();
		}
	}

	/**
	 * Needs mCamera open; a null camera in model 3 or 4 throws and is only logged.
	 */
	public final void enablePreviewCallback() {
		try {
			if (AppState.modelIndex == 3 || AppState.modelIndex == 4) {
				mCamera.setPreviewCallback(previewCallback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restarts the preview without a frame callback, so the live view keeps running while frame
	 * processing stops, then drops the face bitmap, the byte stream and the frame buffer.
	 */
	private void stopPreviewAndRecycle() {
		try {
			if (mCamera != null) {
				mCamera.stopPreview();
				mCamera.setPreviewCallback(null);
				mCamera.startPreview();
				try {
					if (faceBitmap != null) {
						faceBitmap.recycle();
						faceBitmap = null;
					}
					if (byteStream != null) {
						byteStream.close();
						byteStream = null;
					}
					if (yuvData != null) {
						yuvData = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void markAdAvailable(CameraFragment fragment) {
		fragment.adAvailable = true;
	}

	/**
	 * Only posts message 4, so it can be called from any thread.
	 */
	public final void requestRefresh() {
		handler.sendEmptyMessage(4);
	}

	/**
	 * Registers the device with the app server once a location is known (message 0); a failed
	 * registration comes back as message 23 and runs this again.
	 */
	final void loadAlerts() {
		new RegistTask(handler).execute();
	}

	/**
	 * Entry point for helper objects; mCamera and mCameraParameters must already be set.
	 */
	static void applyCameraSize(CameraFragment fragment, int width, int height) {
		fragment.configureCameraSize(width, height);
	}

	/**
	 * Picks the widest picture size whose width/height equals AppState.aspectRatio, then the
	 * widest preview size with the same ratio as that picture, forces JPEG when offered and sizes
	 * the surface; every change reaches the camera in one setParameters call at the end. Example:
	 * with aspectRatio 4/3, sizes 1600x1200 and 2048x1536 both match and 2048x1536 wins.
	 */
	private void configureCameraSize(int currentWidth, int currentHeight) {
		// init the picture size
		if (mCameraParameters.getSupportedPictureSizes() != null) {

			List<Camera.Size> pictList = mCameraParameters.getSupportedPictureSizes();
			mPictureSize = null;
			if (pictList != null) {
				Iterator<Camera.Size> iter = pictList.iterator();
				while (iter.hasNext()) {
					Camera.Size sz = iter.next();

					// An exact double comparison: a size matches only when its division gives the
					// same double as AppState.aspectRatio.
					if (((double) sz.width) / sz.height == AppState.aspectRatio) {
						if (mPictureSize == null) {
							mPictureSize = sz;
						} else if (mPictureSize.width < sz.width) {
							mPictureSize = sz;
						}
					}
				}
			}
			// No size of that ratio: the camera's current picture size stays.
			if (mPictureSize == null) {
				mPictureSize = mCameraParameters.getPictureSize();
			}
			mCameraParameters.setPictureSize(mPictureSize.width, mPictureSize.height);
		}

		// init the preview size
		if (mCameraParameters.getSupportedPreviewSizes() != null) {
			List<Camera.Size> prevList = mCameraParameters.getSupportedPreviewSizes();
			mPreviewSizeSelected = null;
			if (prevList != null) {
				Iterator<Camera.Size> iter = prevList.iterator();
				while (iter.hasNext()) {
					Camera.Size sz = iter.next();
					double aspectCase = (double) sz.width / sz.height;

					if (aspectCase == (double) mPictureSize.width / mPictureSize.height) {
						if (mPreviewSizeSelected == null) {
							mPreviewSizeSelected = sz;
						} else if (mPreviewSizeSelected.width < sz.width) {
							mPreviewSizeSelected = sz;
						}
					}
				}
				// When no preview size shares the picture's ratio, the camera keeps its current
				// preview size.
				if (mPreviewSizeSelected != null) {
					mCameraParameters.setPreviewSize(mPreviewSizeSelected.width, mPreviewSizeSelected.height);
				}
			}
		}

		// set the picture format
		if (mCameraParameters.getSupportedPictureFormats() != null) {
			if (mCameraParameters.getSupportedPictureFormats().contains(ImageFormat.JPEG)) {
				mCameraParameters.setPictureFormat(ImageFormat.JPEG);
			}
		}

		// When auto flash is offered the flash starts off; takePicture sets it from the light
		// checkbox before each back-camera shot.
		if (mCameraParameters.getSupportedFlashModes() != null) {
			if (mCameraParameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_AUTO)) {
				mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			}
		}

		if (mCameraParameters.isZoomSupported()) {
			parameterSupportsZoom = true;
		}

		// Sizes the SurfaceView to the picture's ratio; the front camera uses a fixed 640x480
		// ratio instead. Example, portrait: width 720 with a 2048x1536 picture gives 720 x (2048 /
		// 1536 x 720) = 720x960, the long side running down the screen.
		if (currentWidth != 0 || currentHeight != 0) {
			Camera.Size currentPictureSize = mCameraParameters.getPictureSize();

			double logical_width;
			double logical_height;

			if (cameraFacing == 0) {
				logical_width = currentPictureSize.width;
				logical_height = currentPictureSize.height;
			} else {
				logical_width = 640;
				logical_height = 480;
			}

			// Landscape keeps the full height. Example: 1280x720 with a 4:3 picture gives a
			// 960x720 surface.
			if (currentWidth > currentHeight) {
				// landscape
				int useable = currentHeight;
				mCameraSurface.getLayoutParams().width = (int) (useable * (logical_width / logical_height));
				mCameraSurface.getLayoutParams().height = useable;

				fixWidth = (int) (logical_width / logical_height * useable);
				fixHeight = useable;
				mSurfaceHolder.setFixedSize(fixWidth, fixHeight);
			} else {
				mCameraSurface.getLayoutParams().width = currentWidth;
				mCameraSurface.getLayoutParams().height = (int) (currentWidth * (logical_width / logical_height));

				fixWidth = currentWidth;
				fixHeight = (int) (logical_width / logical_height * currentWidth);
				mSurfaceHolder.setFixedSize(fixWidth, fixHeight);
			}
		}
		// Read here so setZoom and the seek bar follow whichever camera was just configured.
		maxZoom = mCameraParameters.getMaxZoom();

		mCamera.setParameters(mCameraParameters);
	}

	/**
	 * Turns the preview to match the display rotation. Example: a back sensor mounted at 90
	 * degrees on an unrotated display gives (90 - 0 + 360) % 360 = 90; a front sensor at 270 gives
	 * (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90 after the mirror step.
	 */
	private void setCameraDisplayOrientation(Activity activity, int cameraId) {
		int result;
		info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);

		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();

		int degrees = 0;
		switch (rotation) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			break;
		}
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			result = (info.orientation - degrees + 360) % 360;
		}
		mCamera.setDisplayOrientation(result);
	}

	// take the picture
	public final void takePicture() {
		if (mCamera == null) {
			return;
		}
		try {
			// Flash applies only to the back camera, following the light checkbox; a failure here
			// is logged and the shot still goes ahead.
			if (cameraFacing == 0) {
				try {
					if (mCameraParameters == null) {
						mCameraParameters = mCamera.getParameters();
					}

					if (mLightCheckBox.isChecked()) {
						mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
					} else {
						mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					}

					mCamera.setParameters(mCameraParameters);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// No raw or postview callback is passed; pictureCallback receives the JPEG data.
			mCamera.takePicture(new ShutterNoOpCallback(this), null, null, pictureCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits the caller's output Uri into a directory (mPhotoPath) and a file name (mPhotoName).
	 * When the resolver returns a row, the name comes from DISPLAY_NAME and the path from column 1
	 * with the name cut out, which leaves a trailing separator. Otherwise the Uri path splits at
	 * its last slash: "/sdcard/DCIM/a.jpg" gives "a.jpg" and "/sdcard/DCIM". It returns false only
	 * when neither yields a value.
	 */
	private boolean resolveImageUri() {
		ContentResolver cr = MyApplication.getAppContext().getContentResolver();
		Cursor cursor = null;
		try {
			boolean result;
			cursor = cr.query(srcUri, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String date = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
				mPhotoName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
				mPhotoPath = cursor.getString(1).replace(mPhotoName, "");
				String dateText = "date_added:" + date;
				String nameText = "photoName:" + mPhotoName;
				String pathText = "photoPath:" + mPhotoPath;
				result = true;
			} else if (!TextUtils.isEmpty(srcUri.getPath())) {
				String imagePath = srcUri.getPath();
				mPhotoName = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
				mPhotoPath = imagePath.substring(0, imagePath.lastIndexOf("/"));
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Only with an open camera; AutoFocusRetryCallback receives the focus result.
	 */
	final void autoFocus() {
		try {
			if (mCamera != null) {
				mCamera.autoFocus(new AutoFocusRetryCallback(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rotates the saved shot by the tilt code at capture time, with a separate table for devices
	 * whose Build.MANUFACTURER contains the tested string. Default: 3 gives 0, 6 gives 90, 9 gives
	 * 270. Matched devices: 3 gives 180, 6 gives 270 through the break, 9 gives 0. Any other code
	 * leaves the file as it is.
	 */
	static void rotateCapturedFile(CameraFragment fragment) {
		switch (fragment.mOrientation) {
		case 3:
			if (Build.MANUFACTURER.contains("Meitu")) {
				WeatherUtils.rotateImageFile(fragment.mCapturePath, 180);
				return;
			}
			WeatherUtils.rotateImageFile(fragment.mCapturePath, 0);
			return;
		case 6:
			if (!Build.MANUFACTURER.contains("Meitu")) {
				WeatherUtils.rotateImageFile(fragment.mCapturePath, 90);
				return;
			}
			break;
		case 9:
			if (Build.MANUFACTURER.contains("Meitu")) {
				WeatherUtils.rotateImageFile(fragment.mCapturePath, 0);
				return;
			}
			break;
		default:
			return;
		}
		WeatherUtils.rotateImageFile(fragment.mCapturePath, 270);
	}

	/**
	 * Needs faceBitmap set beforehand. Searches for up to maxFaces (5) faces with a detector built
	 * for the current bitmap size, and hands the count to the handler as message 11, as a String,
	 * half a second later.
	 */
	static void detectFaces(CameraFragment fragment) {
		fragment.faceBitmapWidth = fragment.faceBitmap.getWidth();
		fragment.faceBitmapHeight = fragment.faceBitmap.getHeight();
		fragment.faces = new FaceDetector.Face[fragment.maxFaces];
		fragment.faceDetector = new FaceDetector(fragment.faceBitmapWidth, fragment.faceBitmapHeight, fragment.maxFaces);
		fragment.faceCount = fragment.faceDetector.findFaces(fragment.faceBitmap, fragment.faces);
		Message message = new Message();
		message.what = 11;
		message.obj = String.valueOf(fragment.faceCount);
		fragment.handler.sendMessageDelayed(message, 500L);
	}

	/**
	 * Takes the colour at (x, y) in the photo's own pixel space for the card background;
	 * coordinates outside the bitmap make getPixel throw IllegalArgumentException.
	 */
	public final void pickColorAt(float x, float y) {
		if (mPhotoBitmap != null) {
			mCardRenderer.setBackgroundColor(mPhotoBitmap.getPixel((int) x, (int) y));
		}
	}

	/**
	 * Sets photoModeOn before starting SavePictureRunnable and switching the view, so checks of
	 * the flag see photo mode at once; the options menu is turned on for saving to the album.
	 */
	public final void enterPhotoMode() {
		photoModeOn = true;
		new Thread(new SavePictureRunnable(this)).start();
		setPhotoMode(true, 0);
		setHasOptionsMenu(true);
	}

	/**
	 * Scales an album image so its short side becomes 640 px and marks it as an album photo for
	 * adjustModelLayout. Example: 1920x1080 gives sample 640 / 1080 ≈ 0.593, about 1138x640, and
	 * orientationFlag 0. Smaller images are scaled up the same way.
	 */
	public final void scaleBitmapTo640() {
		photoSource = 1;
		if (mPhotoBitmap != null) {
			int height = mPhotoBitmap.getHeight();
			int width = mPhotoBitmap.getWidth();
			int sampleRate = 640;
			float sample = 1;

			if (width > height) {
				sample = (float) sampleRate / (float) height;
				orientationFlag = 0;
			} else {
				sample = (float) sampleRate / (float) width;
				orientationFlag = 1;
			}
			matrix.reset();
			matrix.postScale(sample, sample);
			mPhotoBitmap = Bitmap.createBitmap(mPhotoBitmap, 0, 0, mPhotoBitmap.getWidth(), mPhotoBitmap.getHeight(), matrix, true);
		}
	}

	// measures the bottom pager and the top title once their sizes are still unknown
	void postLayoutAdjust() {
		if (AppState.bottomBarHeight == 0) {
			mBottomViewPager.post(new HeightSyncTask(this));
		}
		if (AppState.headerHeight == 0) {
			mTopTitleLayout.post(new PreviewSizeTask(this));
		}
	}

	/**
	 * Decodes mCapturePath in two passes: bounds only, to pick inSampleSize for the screen, then
	 * the pixels. It then scales the image to the screen, rotates it by the camera's angle and
	 * mirrors front shots with a negative x scale, and finally crops to the template area, turning
	 * it by 90 degrees either way for sideways tilt codes.
	 */
	public final void loadCapturedPhoto() {
		photoSource = 0;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mCapturePath, options);
		options.inSampleSize = ImageUtil.calculateInSampleSize(options, AppState.screenWidth, AppState.screenHeight);
		options.inJustDecodeBounds = false;
		mPhotoBitmap = BitmapFactory.decodeFile(mCapturePath, options);
		if (mPhotoBitmap != null) {
			// Example: a 1632x1224 landscape decode on a 720-wide screen gives scale 720 / 1224 ≈
			// 0.588.
			float scale;
			if (mPhotoBitmap.getWidth() > mPhotoBitmap.getHeight()) {
				scale = (float) AppState.screenWidth / mPhotoBitmap.getHeight();
			} else {
				scale = (float) AppState.screenHeight / mPhotoBitmap.getWidth();
			}
			// These post-operations add onto the current contents of the shared matrix field;
			// resetCapture and the album path replace it with a fresh Matrix.
			if (cameraFacing == 1) {
				matrix.postRotate(WeatherUtils.getCameraRotation(cameraFacing));
				matrix.postScale(-scale, scale);
			} else {
				matrix.postScale(scale, scale);
				matrix.postRotate(WeatherUtils.getCameraRotation(cameraFacing));
			}
			if (mPhotoBitmap != null) {
				mPhotoBitmap = Bitmap.createBitmap(mPhotoBitmap, 0, 0, options.outWidth, options.outHeight, matrix, false);
			}
			// Tilt codes 3 and 9 set orientationFlag 0 and rotate by -90 and 90 degrees; any other
			// code keeps portrait with an identity matrix.
			if (mOrientation == 3) {
				matrix = new Matrix();
				matrix.postRotate(-90.0F);
				orientationFlag = 0;
			} else if (mOrientation == 9) {
				matrix = new Matrix();
				matrix.postRotate(90.0F);
				orientationFlag = 0;
			} else {
				orientationFlag = 1;
				matrix = new Matrix();
			}
			int height = mPhotoBitmap.getHeight();
			// The crop is always screenWidth wide and at most modelHeight tall. createBitmap throws
			// IllegalArgumentException if the bitmap is narrower than screenWidth.
			int cropHeight = height > AppState.templateAreaHeight ? AppState.templateAreaHeight : height;
			mPhotoBitmap = Bitmap.createBitmap(mPhotoBitmap, 0, 0, AppState.screenWidth, cropHeight, matrix, false);
		}
	}

	/**
	 * LocationService runs only when AppState.language contains "zh"; GpsLocationListener runs for
	 * every language. Both report to the main handler.
	 */
	final void startLocation() {
		try {
			if (locationService != null && AppState.language.contains("zh")) {
				locationService.start(handler);
			}
			if (gpsListener != null) {
				gpsListener.start(handler);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Location keeps being requested until a fix sets locationDone. The orientation sensor is
	 * registered here and unregistered in onPause; mSensorManager must be set by now, or this
	 * throws.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
		if (!locationDone) {
			isLocationEnabled();
			startLocation();
		}
		resumeCamera();
		mSensorManager.registerListener(this, mOrientationSensor, SensorManager.SENSOR_DELAY_UI);
	}

	/**
	 * Releases the camera while the screen is hidden, and resumeCamera reopens it; location
	 * updates stop as well.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
		mSensorManager.unregisterListener(this);
		releaseCamera();
		if (locationService != null) {
			locationService.stop();
		}
		if (gpsListener != null) {
			gpsListener.stop();
		}
	}

	/**
	 * Registers the Facebook session callback and the unlock and WeChat-send receivers inside one
	 * try, so a failure skips the later ones. The card renderer's receiver gets the system minute
	 * tick.
	 */
	@Override
	public void onStart() {
		super.onStart();
		try {
			Session.getActiveSession().addCallback(sessionCallback);
			getActivity().registerReceiver(unlockModelReceiver, new IntentFilter("ReceiverUnlockModel"));
			getActivity().registerReceiver(wxSendReceiver, new IntentFilter("WXSDK_SEND_OK"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mCardRenderer != null) {
			IntentFilter filter = new IntentFilter("android.intent.action.TIME_TICK");
			getActivity().registerReceiver(mCardRenderer.updateReceiver, filter);
		}
	}

	/**
	 * Removes the session callback, the unlock receiver and the renderer's receiver in two
	 * separate try blocks, so a failure in the first does not keep the renderer's receiver
	 * registered.
	 */
	@Override
	public void onStop() {
		super.onStop();
		try {
			Session.getActiveSession().removeCallback(sessionCallback);
			getActivity().unregisterReceiver(unlockModelReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (mCardRenderer != null) {
				getActivity().unregisterReceiver(mCardRenderer.updateReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Always records isKillBySystem so a recreated fragment knows it came back from saved state.
	 * Photo details go through ObjectStore only in photo mode with a bitmap present: the file
	 * name, its path under AppState.photoDir and the current pager item.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isKillBySystem", true);
		if (mPhotoBitmap != null && photoModeOn) {
			SaveInstanceStateVO vo = new SaveInstanceStateVO();
			vo.isSetPhotoImg = photoModeOn;
			vo.filename = mFileName;
			vo.setImgFilePath = AppState.photoDir + File.separator + mFileName;
			vo.curModelIndex = mModelPager.getCurrentItem();
			ObjectStore.saveObject(vo, "saveInstanceState");
		}
	}

	private void updateCameraOrientation() {
		// cameraFacing doubles as the camera id here and in setCameraDisplayOrientation. That
		// assumes the back camera is id 0 and the front is id 1.
		Camera.getCameraInfo(cameraFacing, info);
		cameraOrientation = info.orientation;
	}

	void openCamera() {
		// Picks the first camera whose facing matches cameraFacing: 1 means front, anything else
		// means back. On API 9 and below the count is 0, so nothing opens.
		int cameraIndex = 0;
		// The options menu belongs to photo mode, so it is turned off for the live preview.
		setHasOptionsMenu(false);
		int numberOfCameras;
		if (Build.VERSION.SDK_INT > 9) {
			numberOfCameras = Camera.getNumberOfCameras();
		} else {
			numberOfCameras = 0;
		}
		// With one camera the back camera is forced and the switch is treated as absent.
		if (numberOfCameras == 1) {
			mHasFrontCamera = false;
			cameraFacing = 0;
		}
		info = new Camera.CameraInfo();
		while (cameraIndex < numberOfCameras) {
			try {
				Camera.getCameraInfo(cameraIndex, info);
				if (cameraFacing == 1) {
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						// releaseCamera clears mCameraIsOpen, so the open and setup below always
						// run for the matched camera.
						releaseCamera();
						if (!mCameraIsOpen) {
							mCamera = Camera.open(cameraIndex);
						}
						try {
							updateCameraOrientation();
							mCameraParameters = mCamera.getParameters();
							configureCameraSize(surfaceWidth, surfaceHeight);
							if (mCamera != null && !mCameraIsOpen) {
								setCameraDisplayOrientation(getActivity(), cameraFacing);
								mCamera.setPreviewDisplay(mSurfaceHolder);
								enablePreviewCallback();
								mCamera.startPreview();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						mCameraIsOpen = true;
						// The front camera gets no flash, so the light box is unticked.
						mLightCheckBox.setChecked(false);
						return;
					}
				} else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					releaseCamera();
					if (!mCameraIsOpen) {
						mCamera = Camera.open(cameraIndex);
					}
					try {
						updateCameraOrientation();
						mCameraParameters = mCamera.getParameters();
						configureCameraSize(surfaceWidth, surfaceHeight);
						if (mCamera != null && !mCameraIsOpen) {
							setCameraDisplayOrientation(getActivity(), cameraFacing);
							mCamera.setPreviewDisplay(mSurfaceHolder);
							enablePreviewCallback();
							mCamera.startPreview();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					mCameraIsOpen = true;
					return;
				}
				cameraIndex++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}

	private void adjustModelLayout(int type) {
		switch (type) {
		// Type 0 goes back to the full template height for the live preview; the resize is skipped
		// while that height is still unknown.
		case 0:
			layoutModel.setPadding(0, 0, 0, 0);
			if (AppState.templateAreaHeight != 0) {
				rotateModelLayout(0.0F, AppState.templateAreaHeight);
			}
			layoutModel.postInvalidate();
			break;
		case 1: {
			layoutModel.setPadding(0, 0, 0, 0);
			// Fits the model to the screen width at its own ratio. Example: screenWidth 720 with a
			// 720x960 model gives 720 / (960 / 720) = 540, and topOffset = (960 - 540) / 2 = 210.
			int height = (int) (AppState.screenWidth / ((double) AppState.templateAreaHeight / AppState.templateAreaWidth));
			rotateModelLayout(0.0F, height);
			topOffset = (AppState.templateAreaHeight - height) / 2;
			break;
		}
		case 2: {
			layoutModel.setPadding(0, 0, 0, 0);
			int height = (int) (AppState.screenWidth / ((double) AppState.templateAreaHeight / AppState.templateAreaWidth));
			// Screens up to 900 px tall lose 55 px more, but only for album photos;
			// scaleBitmapTo640 sets photoSource to 1.
			if (AppState.screenHeight <= 900 && photoSource == 1) {
				rotateModelLayout(0.0F, height - 55);
			} else {
				rotateModelLayout(0.0F, height);
			}
			topOffset = (AppState.templateAreaHeight - height) / 2;
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Clears the frame callback and stops the preview before release, so no frame arrives on a
	 * released camera. mCameraIsOpen is cleared even when release throws.
	 */
	final void releaseCamera() {
		try {
			if (mCamera == null) {
				return;
			}
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		mCameraIsOpen = false;
	}

	/**
	 * true shows mPhotoBitmap in place of the preview and stops frame processing; false reopens
	 * the camera with the given id and returns to the capture page.
	 */
	public final void setPhotoMode(boolean showPhoto, int cameraId) {
		if (showPhoto) {
			mCameraSurface.setVisibility(View.GONE);
			mPhotoImage.setImageBitmap(mPhotoBitmap);
			mPhotoImage.setVisibility(View.VISIBLE);
			layoutPhoto.setBackgroundResource(R.color.black);
			// Sideways tilt codes fit the template to the screen width (type 1); a landscape
			// bitmap then applies type 2, which runs after it and sets the final size.
			if (mOrientation == 3 || mOrientation == 9) {
				adjustModelLayout(1);
			}
			if (mPhotoBitmap != null && mPhotoBitmap.getHeight() < mPhotoBitmap.getWidth()) {
				adjustModelLayout(2);
			}
			stopPreviewAndRecycle();
			try {
				if (AppState.modelIndex == 3 && WeatherUtils.shouldShowChameleonAlert()) {
					View view = mInflater.inflate(R.layout.dialog_title, null);
					((TextView) view.findViewById(R.id.title)).setText(R.string.clicking_image_change_color);
					new AlertDialog.Builder(getActivity()).setCustomTitle(view)
							.setPositiveButton(R.string.alert_dialog_confirm, new DismissDialogListener(this)).create()
							.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			setShareButtonsVisibility(View.VISIBLE);
		} else {
			setShareButtonsVisibility(View.VISIBLE);
			try {
				topOffset = 0;
				layoutPhoto.setBackgroundResource(R.color.transparent);
				adjustModelLayout(0);
				setHasOptionsMenu(false);
				// Camera.open runs only when no camera is held; a camera already held with
				// mCameraIsOpen false is configured as it is.
				if (mCamera == null && !mCameraIsOpen) {
					mCamera = Camera.open(cameraId);
				}
				if (mCamera != null && !mCameraIsOpen) {
					cameraFacing = cameraId;
					mCameraParameters = mCamera.getParameters();
					configureCameraSize(surfaceWidth, surfaceHeight);
					setCameraDisplayOrientation(getActivity(), cameraFacing);
					try {
						mCamera.setPreviewDisplay(mSurfaceHolder);
					} catch (Exception e) {
						e.printStackTrace();
					}
					mPhotoImage.setVisibility(View.GONE);
					mCameraSurface.setVisibility(View.VISIBLE);
					mBottomViewPager.setCurrentItem(0, true);
					enablePreviewCallback();
					mCamera.startPreview();
					postBottomPagerUpdate();
					handler.sendEmptyMessageDelayed(14, 500L);
				}
				setShareButtonsVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// These run after the try, whether or not the camera opened.
			photoModeOn = false;
			mCameraIsOpen = true;
		}
	}

	static void skipFrame() {
	}

	/**
	 * Turns the sensor vector into a tilt angle in degrees and a code (9, 3 or 6), and rotates the
	 * controls when the matching rotation is not yet applied; models 3 and 4 ignore tilt.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (AppState.modelIndex != 3 && AppState.modelIndex != 4) {
			float[] values = event.values;
			int orientation = -1;
			float x = -values[0];
			float y = -values[1];
			float z = -values[2];
			// Skipped when the device lies nearly flat: (x² + y²) · 4 ≥ z² means the horizontal
			// part is at least half the vertical one. A flat device leaves orientation at -1.
			if ((x * x + y * y) * 4.0F >= z * z) {
				// 57.29578 is degrees per radian; the loops below bring the angle into 0..359.
				orientation = 90 - Math.round((float) Math.atan2(-y, x) * 57.29578F);
				while (orientation >= 360) {
					orientation -= 360;
				}
				while (orientation < 0) {
					orientation += 360;
				}
			}
			// Angles 136 to 224 match no branch and keep the previous code; -1 and the exact
			// borders 0, 45, 135, 225 and 315 give 6 without rotating anything.
			if (orientation > 45 && orientation < 135) {
				mOrientation = 9;
				if (currentRotation != -90) {
					applyRotation(2);
				}
			} else if (orientation <= 135 || orientation >= 225) {
				if (orientation > 225 && orientation < 315) {
					mOrientation = 3;
					if (currentRotation != 90) {
						applyRotation(1);
					}
				} else if (orientation > 315 && orientation < 360 || orientation > 0 && orientation < 45) {
					mOrientation = 6;
					if (currentRotation != 0) {
						applyRotation(0);
					}
				} else {
					mOrientation = 6;
				}
			}
			AppState.orientation = mOrientation;
		}
	}

	/**
	 * Sets the template layout's rotation (API 11+) and size. At ±90 the template area's width and
	 * height are swapped, and it returns false while either is still 0, after the rotation is
	 * already applied. At 0, height 0 means full template height. Other angles, 180 included,
	 * change only the rotation.
	 */
	private boolean rotateModelLayout(float angle, int height) {
		if (AppState.templateAreaHeight == 0) {
			postLayoutAdjust();
		}
		try {
			layoutModel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out));
			if (Build.VERSION.SDK_INT > 10) {
				layoutModel.setRotation(angle);
			}
			layoutModel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch ((int) angle) {
		case -90:
		case 90:
			modelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			if (AppState.templateAreaHeight > 0 && AppState.templateAreaWidth > 0) {
				modelLayoutParams.width = AppState.templateAreaHeight;
				modelLayoutParams.height = AppState.templateAreaWidth;
				layoutModel.setLayoutParams(modelLayoutParams);
				mModelPagerAdapter.notifyDataSetChanged();
				break;
			}
			return false;
		case 0:
			modelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			modelLayoutParams.width = AppState.templateAreaWidth;
			modelLayoutParams.height = height == 0 ? AppState.templateAreaHeight : height;
			layoutModel.setLayoutParams(modelLayoutParams);
			mModelPagerAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Types 0, 1, 2 and 3 mean 0, 90, -90 and 180 degrees; model 3 ignores them. While a photo
	 * shows, only type 0 acts, turning just the buttons. currentRotation becomes 90 or -90 only
	 * when rotateModelLayout succeeds, so onSensorChanged tries again on later events until the
	 * template size is known.
	 */
	private void applyRotation(int type) {
		try {
			if (AppState.modelIndex != 3) {
				switch (type) {
				case 0:
					if (!photoModeOn) {
						rotateButtons(0.0F);
						rotateModelLayout(0.0F, 0);
					} else {
						rotateButtons(0.0F);
					}
					currentRotation = 0;
					break;
				case 1:
					if (!photoModeOn) {
						rotateButtons(90.0F);
						if (rotateModelLayout(90.0F, 0)) {
							currentRotation = 90;
						}
					}
					break;
				case 2:
					if (!photoModeOn) {
						rotateButtons(-90.0F);
						if (rotateModelLayout(-90.0F, 0)) {
							currentRotation = -90;
						}
					}
					break;
				case 3:
					if (!photoModeOn) {
						rotateButtons(180.0F);
						rotateModelLayout(180.0F, 0);
					}
					currentRotation = 180;
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Waits until the buttons have been measured (width not 0). Pivots sit at half the width on
	 * both axes, the centre of a square button. Repeat count 1 with fill-after leaves each button
	 * turned at the target angle; the four small buttons share one animation object.
	 */
	private void rotateButtons(float angle) {
		try {
			if (mAlbumButton.getWidth() != 0) {
				smallButtonRotate = new RotateAnimation(0.0F, angle, Animation.ABSOLUTE, mSetButton.getWidth() / 2, Animation.ABSOLUTE, mSetButton.getWidth() / 2);
				cameraButtonRotate = new RotateAnimation(0.0F, angle, Animation.ABSOLUTE, mCameraButton.getWidth() / 2, Animation.ABSOLUTE, mCameraButton.getWidth() / 2);
				modelRotate = new RotateAnimation(0.0F, angle, Animation.ABSOLUTE, layoutModel.getWidth() / 2, Animation.ABSOLUTE, layoutModel.getHeight() / 2);
				smallButtonRotate.setRepeatCount(1);
				cameraButtonRotate.setRepeatCount(1);
				smallButtonRotate.setFillAfter(true);
				cameraButtonRotate.setFillAfter(true);
				smallButtonRotate.setFillBefore(false);
				cameraButtonRotate.setFillBefore(false);
				modelRotate.setRepeatCount(1);
				modelRotate.setFillAfter(true);
				modelRotate.setFillBefore(false);
				mAlbumButton.startAnimation(smallButtonRotate);
				mLightCheckBox.startAnimation(smallButtonRotate);
				mSetButton.startAnimation(smallButtonRotate);
				mSwitchButton.startAnimation(smallButtonRotate);
				mCameraButton.startAnimation(cameraButtonRotate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Dispatches by which view was tapped; nothing runs until clickEnabled is set.
	 */
	@Override
	public void onClick(View view) {
		if (!clickEnabled) {
			return;
		}
		// Switching flips cameraFacing and reopens through openCamera; without a front camera the
		// tap is ignored.
		if (view == mSwitchButton || view == mSwitchLinear) {
			if (mHasFrontCamera) {
				if (cameraFacing == 0) {
					cameraFacing = 1;
				} else {
					cameraFacing = 0;
				}
				openCamera();
			}
		} else if (view == mToolBoxButton) {
			if (((CameraActivity) getActivity()).toolControl == null) {
				((CameraActivity) getActivity()).toolControl = new DoToolsControl(getActivity());
			}
			if (mPrefs.getBoolean("HasUpdate", false)) {
				mPrefs.edit().putBoolean("HasUpdate", false).commit();
				view.setBackgroundResource(R.drawable.toolbox_btn_selector);
			}
			((CameraActivity) getActivity()).toolControl.jump2ToolBoxActivity(0);
		} else if (view == mCloseButton || view == layoutClose) {
			resetCapture();
		} else if (view == mHDButton || view == layoutHD) {
			if (!isProcessing) {
				showMenu(view);
			}
		} else if (view == mShareButton) {
			// While the weather spinner shows, sharing is refused with a toast. Otherwise "CN"
			// shares to WeChat on a new thread, and other languages look for the matching
			// installed app among the ACTION_SEND targets and send the saved file to it.
			if (!isProcessing) {
				if (mLoadingLayout != null && mLoadingLayout.isShown()) {
					Toast.makeText(getActivity(), R.string.getweathering_alert, Toast.LENGTH_SHORT).show();
				} else {
					setCoverVisibility(View.VISIBLE);
					if (!AppState.language.contains("CN")) {
						if (AppState.language.contains("JP")) {
							boolean found = false;
							for (ResolveInfo target : querySendTargets()) {
								if (target.activityInfo.packageName.equals("com.twitter.android")) {
									shareTo(target);
									MobclickAgent.onEvent(getActivity(), "twitter");
									found = true;
									break;
								}
							}
							if (!found) {
								Toast.makeText(getActivity(), R.string.share_no_install, Toast.LENGTH_LONG).show();
							}
						} else {
							boolean found = false;
							for (ResolveInfo target : querySendTargets()) {
								if (target.activityInfo.packageName.equals("com.facebook.katana")) {
									shareTo(target);
									MobclickAgent.onEvent(getActivity(), "facebook");
									found = true;
									break;
								}
							}
							if (!found) {
								Toast.makeText(getActivity(), R.string.share_no_install, Toast.LENGTH_LONG).show();
							}
						}
					} else {
						new Thread(new WeChatShareRunnable(this)).start();
					}
					postBottomPagerUpdate();
				}
			}
		} else if (view == mSaveButton) {
			// savePhoto writes the composed picture; hiding the save button brings up the share
			// button in its slot.
			savePhoto();
			setShareButtonsVisibility(View.GONE);
		} else if (view == mShareMoreButton || view == layoutShareMore) {
			if (!isProcessing) {
				if (mLoadingLayout != null && mLoadingLayout.isShown()) {
					Toast.makeText(getActivity(), R.string.getweathering_alert, Toast.LENGTH_SHORT).show();
				} else {
					// savePhoto sets mSharePhotoPath, which the chooser intent then sends with the
					// text from buildShareText.
					savePhoto();
					File file = new File(mSharePhotoPath);
					if (file.exists()) {
						Intent intent = new Intent("android.intent.action.SEND");
						intent.setType("image/*");
						intent.putExtra("android.intent.extra.SUBJECT", "\u5206\u4eab");
						intent.putExtra("android.intent.extra.TEXT", buildShareText());
						intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
						startActivity(Intent.createChooser(intent, getActivity().getTitle()));
					}
				}
			}
		} else if (view == mAlbumButton || view == mAlbumLinear) {
			// albumOpening blocks a second tap, and message 10 goes out 1.5 s later; the pick
			// returns to onActivityResult as request 1. Model 4 shows a notice instead of opening
			// the album.
			if (!albumOpening) {
				if (AppState.modelIndex == 4) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("\u63d0\u793a");
					builder.setMessage("\u6682\u4e0d\u652f\u6301\u4e0a\u4f20\u7167\u7247!");
					builder.setPositiveButton(R.string.alert_dialog_confirm, new AlbumAlertDismissListener(this));
					builder.create().show();
				} else {
					albumOpening = true;
					Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
					intent.setType("image/*");
					intent.putExtra("return-data", true);
					handler.sendEmptyMessageDelayed(10, 1500L);
					startActivityForResult(intent, 1);
					MobclickAgent.onEvent(getActivity(), "xiangce");
				}
			}
		} else if (view == mSetButton || view == mConfigButton || view == mSetLinear || view == layoutConfig) {
			if (!isProcessing) {
				// A pending ad takes the tap instead of the menu and is then cleared, so the next
				// tap opens the menu.
				if (adAvailable) {
					WeatherUtils.showAd(getActivity());
					WeatherUtils.setAlertViewsVisibility(View.GONE, mCameraAlertImg, mShareAlertImg);
					adAvailable = false;
				} else {
					WeatherUtils.hideAlertViews(mCameraSetNewTxt, mShareSetNewTxt);
					showMenu(view);
				}
			}
		} else if (view != mCoverLayout && (view == layoutLight || view == mLightCheckBox) && cameraFacing == 1) {
			mLightCheckBox.setChecked(false);
		}
	}

	/**
	 * Clears all per-photo state and starts a new file name, then returns to capture: below API 11
	 * through the system-camera notice, otherwise through CaptureModeTask posted on the cover.
	 * Each bitmap is detached from mPhotoImage before recycle, so the view never draws a recycled
	 * bitmap.
	 */
	private void resetCapture() {
		setCoverVisibility(View.VISIBLE);
		hdState = 0;
		orientationFlag = 1;
		mFileName = "WE_" + System.currentTimeMillis() + ".jpg";
		mShareCache = null;
		AppState.faceDetected = false;
		isProcessing = false;
		hdDone = false;
		shareDone = false;
		AppState.userFace = new userfaceVO();
		if (mModelPagerAdapter != null) {
			mModelPagerAdapter.notifyDataSetChanged();
		}
		if (Build.VERSION.SDK_INT < 11) {
			photoModeOn = false;
			showSystemCameraAlert();
			mBottomViewPager.setCurrentItem(0, true);
			postBottomPagerUpdate();
		} else {
			mCoverLayout.post(new CaptureModeTask(this));
		}
		matrix = new Matrix();
		if (mEffectBitmap != null) {
			mPhotoImage.setImageBitmap(null);
			mEffectBitmap.recycle();
			mEffectBitmap = null;
		}
		if (mShareBitmap != null) {
			mShareBitmap.recycle();
			mShareBitmap = null;
		}
		if (mPhotoBitmap != null) {
			mPhotoImage.setImageBitmap(null);
			mPhotoBitmap.recycle();
			mPhotoBitmap = null;
		}
	}

	static void clearAlbumOpening(CameraFragment fragment) {
		fragment.albumOpening = false;
	}

	/**
	 * Model 4 uses the face result's comment2, or a fixed fallback when it is empty. Other models
	 * build "#app name# city,date weather", adding PM2.5 when known (not -1) and the level text,
	 * both only for "CN", then the hour and minute. Returns null on any exception, such as no
	 * weather loaded.
	 */
	private String buildShareText() {
		String text;
		try {
			if (AppState.modelIndex == 4) {
				text = !TextUtils.isEmpty(AppState.userFace.data.comment2)
						? AppState.userFace.data.comment2
						: "\u4f60\u7684\u8138\u8c61\u7d20\u592a\u4f4e\uff0c\u4e0d\u4e88\u7f6e\u8bc4!";
			} else {
				String weatherText = "#" + getActivity().getString(R.string.app_name) + "# "
						+ AppState.weather.data.cityName + ","
						+ DateFormatter.formatShortDate(System.currentTimeMillis() / 1000L) + " "
						+ AppState.weather.data.codeInfo;
				if (AppState.weather.data.pm25 != -1 && AppState.language.contains("CN")) {
					weatherText = weatherText + "," + getString(R.string.pm2_5) + ":" + AppState.weather.data.pm25;
				}
				String levelText = !TextUtils.isEmpty(AppState.weather.data.pm25LevelInfo)
						&& AppState.language.contains("CN")
						? weatherText + " " + AppState.weather.data.pm25LevelInfo : weatherText;
				text = levelText + " " + DateFormatter.formatHourMinute(System.currentTimeMillis() / 1000L);
			}
		} catch (Exception e) {
			e.printStackTrace();
			text = null;
		}
		return text;
	}

	/**
	 * Lists the activities that accept an image through ACTION_SEND; the share branch matches them
	 * by package name.
	 */
	private List<ResolveInfo> querySendTargets() {
		Intent intent = new Intent("android.intent.action.SEND", null);
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setType("image/*");
		return getActivity().getPackageManager().queryIntentActivities(intent, 0);
	}

	/**
	 * Saves first, then sends the file straight to the chosen activity; nothing is sent when the
	 * file does not exist.
	 */
	private void shareTo(ResolveInfo target) {
		try {
			savePhoto();
			File file = new File(mSharePhotoPath);
			if (file.exists()) {
				Intent intent = new Intent("android.intent.action.SEND");
				intent.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
				intent.setType("image/*");
				intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works like savePhoto but writes to the caller's location from resolveImageUri rather than
	 * AppState.photoDir. In model 4 comment2 is first copied into comment1 and message 15 sent.
	 */
	static void saveToSource(CameraFragment fragment) {
		try {
			if (AppState.modelIndex == 4 && AppState.userFace != null
					&& AppState.userFace.data != null
					&& !TextUtils.isEmpty(AppState.userFace.data.comment2)) {
				AppState.userFace.data.comment1 = AppState.userFace.data.comment2;
				fragment.handler.sendEmptyMessage(15);
			}
			// The drawing cache holds the composed photo and template; it is copied with
			// createBitmap because disabling the cache discards it.
			fragment.layoutPhoto.setDrawingCacheEnabled(true);
			fragment.layoutPhoto.buildDrawingCache(true);
			fragment.mShareBitmap = Bitmap.createBitmap(fragment.layoutPhoto.getDrawingCache());
			fragment.layoutPhoto.setDrawingCacheEnabled(false);
			WeatherUtils.saveBitmapIfNew(fragment.mShareBitmap,
					fragment.mPhotoPath + File.separator + fragment.mPhotoName, fragment.mPhotoName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Names the file after mFileName with the renderer's style code before the extension, so
	 * WE_123.jpg with code c1 becomes WE_123c1.jpg, under AppState.photoDir. mSharePhotoPath is
	 * set before writing, and the analytics event fires only when saveBitmapIfNew returns true.
	 */
	public final void savePhoto() {
		try {
			if (AppState.modelIndex == 4 && AppState.userFace != null
					&& AppState.userFace.data != null
					&& !TextUtils.isEmpty(AppState.userFace.data.comment2)) {
				AppState.userFace.data.comment1 = AppState.userFace.data.comment2;
				handler.sendEmptyMessage(15);
			}
			layoutPhoto.setDrawingCacheEnabled(true);
			layoutPhoto.buildDrawingCache(true);
			mShareBitmap = Bitmap.createBitmap(layoutPhoto.getDrawingCache());
			layoutPhoto.setDrawingCacheEnabled(false);
			String fileName = mFileName.replaceAll(".jpg", String.valueOf(mCardRenderer.getStyleCode())) + ".jpg";
			mSharePhotoPath = AppState.photoDir + File.separator + fileName;
			if (WeatherUtils.saveBitmapIfNew(mShareBitmap, mSharePhotoPath, fileName)) {
				MobclickAgent.onEvent(getActivity(), mCardRenderer.getStyleCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every result goes to the Facebook session first. On success, request 1 is an album pick, 2
	 * the system camera, 3 a path to decode, 4 a model reload and 5 a model and language reload
	 * with fresh weather. The cover is hidden afterwards whatever the result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1: {
				Uri imageUri = data.getData();
				int rotation = WeatherUtils.getImageRotation(getActivity(), imageUri);
				ContentResolver contentResolver = getActivity().getContentResolver();
				try {
					// Two passes, each on a new stream because the bounds pass consumes the first:
					// the bounds pick inSampleSize for the screen, then the pixels are decoded and
					// the image's stored rotation applied.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(contentResolver.openInputStream(imageUri), null, options);
					options.inSampleSize = ImageUtil.calculateInSampleSize(options, AppState.screenWidth, AppState.screenHeight);
					options.inJustDecodeBounds = false;
					mPhotoBitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(imageUri), null, options);
					if (rotation != 0 && mPhotoBitmap != null) {
						matrix = new Matrix();
						matrix.postRotate(rotation);
						mPhotoBitmap = Bitmap.createBitmap(mPhotoBitmap, 0, 0, mPhotoBitmap.getWidth(), mPhotoBitmap.getHeight(), matrix, true);
					}
				} catch (FileNotFoundException e) {
					Log.e("Exception", e.getMessage(), e);
				}
				// Below API 11 message 3 takes over; later versions scale the image, enter photo
				// mode and show the share page (index 1).
				if (Build.VERSION.SDK_INT < 11) {
					handler.sendEmptyMessage(3);
					break;
				}
				scaleBitmapTo640();
				enterPhotoMode();
				mBottomViewPager.setCurrentItem(1, true);
				break;
			}
			case 2:
				new Thread(new DelayedRefreshTask(this)).start();
				break;
			case 3:
				new DecodeBitmapTask(this, data.getStringExtra("path")).execute();
				break;
			case 4:
				loadModel(AppState.modelIndex);
				break;
			case 5: {
				loadModel(AppState.modelIndex);
				try {
					if (AppState.language.contains("CN")) {
						topImg.setBackgroundResource(R.drawable.img_top_title);
					} else if (AppState.language.contains("TW") || AppState.language.contains("HK")) {
						topImg.setBackgroundResource(R.drawable.img_top_title_tw);
					} else if (AppState.language.contains("en") || AppState.language.contains("vi")) {
						topImg.setBackgroundResource(R.drawable.img_top_title_en);
					} else if (AppState.language.contains("ja")) {
						topImg.setBackgroundResource(R.drawable.img_top_title_jp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				changeLanguage();
				new WeatherLoadTask(this).execute();
				break;
			}
			default:
				break;
			}
		}
		setCoverVisibility(View.GONE);
	}

	/**
	 * Goes through onClick, so it does nothing until clickEnabled is set.
	 */
	public final void closePhoto() {
		onClick(mCloseButton);
	}

	/**
	 * Replaces the template pager and dot row with the system-camera notice; the flash and switch
	 * controls become INVISIBLE, keeping their space so the bar's spacing holds.
	 */
	private void showSystemCameraAlert() {
		mAlertSystemCamera.setVisibility(View.VISIBLE);
		mModelPager.setVisibility(View.GONE);
		layoutLight.setVisibility(View.INVISIBLE);
		layoutBackTakebtn.setVisibility(View.INVISIBLE);
		mPagesLayout.setVisibility(View.GONE);
	}

	/**
	 * Sends mShareBitmap and the saved file's path to the WeChat timeline, so savePhoto must have
	 * run first. The thumbnail is o.a of a 150x150 scale; when that is longer than 32768 bytes it
	 * is redone from a 120x120 scale. Without WeChat support a WechatInstallToast runs on the UI
	 * thread, yet the send still goes ahead.
	 */
	public final void shareToWeChatTimeline() {
		try {
			wxSending = true;
			if (!AppState.weChatSupported) {
				getActivity().runOnUiThread(new WechatInstallToast(this));
			}
			WXImageObject imageObject = new WXImageObject(mShareBitmap);
			imageObject.imagePath = mSharePhotoPath;
			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = imageObject;
			SendMessageToWX.Req request = new SendMessageToWX.Req();
			Bitmap thumb = Bitmap.createScaledBitmap(mShareBitmap, 150, 150, true);
			request.scene = SendMessageToWX.Req.WXSceneTimeline;
			message.thumbData = com.tencent.mm.sdk.platformtools.o.a(thumb);
			if (message.thumbData.length > 32768) {
				message.thumbData = com.tencent.mm.sdk.platformtools.o.a(Bitmap.createScaledBitmap(mShareBitmap, 120, 120, true));
			}
			request.transaction = "img" + System.currentTimeMillis();
			request.message = message;
			wxApi.sendReq(request);
			MobclickAgent.onEvent(getActivity(), "pengyouquan");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The cover takes this fragment as click listener so it swallows taps meant for what lies
	 * beneath; onClick matches no action for it.
	 */
	final void setCoverVisibility(int visibility) {
		try {
			if (mCoverLayout != null) {
				mCoverLayout.setVisibility(visibility);
				mCoverLayout.setOnClickListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void postBottomPagerUpdate() {
		mBottomViewPager.postDelayed(new HideProgressTask(this), 800L);
	}

	/**
	 * The two buttons share a slot: GONE shows the share button in place of save, VISIBLE the
	 * reverse. Other values do nothing.
	 */
	private void setShareButtonsVisibility(int visibility) {
		if (visibility == View.GONE) {
			mSaveButton.setVisibility(View.GONE);
			mShareButton.setVisibility(View.VISIBLE);
			// The hint shows when not captureForCaller and either "CN" is on with the flag unset, or the
			// app has run 3 times or fewer. Clearing the flag ends the "CN" case; message 12
			// follows 3 s later.
			if (!captureForCaller && (AppState.language.contains("CN")
					&& PrefsUtil.getBoolean("friendgroup_alert", true)
					|| PrefsUtil.getInt("runnum") <= 3)) {
				mQuickActionPopup = new QuickActionPopup(mSaveButton, (byte) 0);
				String[] titles = {"\u5206\u4eab\u670b\u53cb\u5708"};
				mQuickActionPopup.setListMode();
				for (int i = 0; i < titles.length; i++) {
					MenuItemData item = new MenuItemData();
					item.setTitle(titles[i]);
					mQuickActionPopup.addItem(item);
				}
				mQuickActionPopup.show();
				PrefsUtil.putBoolean("friendgroup_alert", false);
				handler.sendEmptyMessageDelayed(12, 3000L);
			}
		}
		if (visibility == View.VISIBLE) {
			mSaveButton.setVisibility(View.VISIBLE);
			mShareButton.setVisibility(View.GONE);
		}
	}

	final void showLoadingLocation() {
		loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_around_center_point);
		mLoadingLayout.setVisibility(View.VISIBLE);
		mLoadingImg.startAnimation(loadingAnimation);
		mLoadingText.setText(R.string.getweathering);
	}

	/**
	 * Acts only when there is no active session: it creates one and opens it for reading only when
	 * a cached token was loaded, with sessionCallback receiving state changes.
	 */
	static void openFacebookSession(CameraFragment fragment) {
		Session activeSession = Session.getActiveSession();
		if (activeSession == null) {
			activeSession = new Session(fragment.getActivity());
			Session.setActiveSession(activeSession);
			if (activeSession.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				activeSession.openForRead(new Session.OpenRequest(fragment).setCallback(fragment.sessionCallback));
			}
		}
	}

	/**
	 * Opens the Facebook request dialog with a JSON payload carrying the Wi-Fi MAC address and
	 * requestType unlockPack; ShareCompleteListener gets the result. pendingUnlockRequest is
	 * cleared once the dialog is shown, before any reply.
	 */
	public final void sendUnlockRequest() {
		Bundle params = new Bundle();
		params.putString("title", getString(R.string.help_friends_unlock_model));
		params.putString("message", getString(R.string.help_friends_unlock_fasion));
		params.putString("data",
				"{\"code\":\"1\",\"mac \":\"" + DeviceInfo.getWifiMacAddress(getActivity())
						+ "\",\"name\":\"5\",\"requestType\":\"unlockPack\"}");
		new WebDialog.RequestsDialogBuilder(getActivity(),
				Session.getActiveSession(), params).setOnCompleteListener(new ShareCompleteListener(this)).build().show();
		pendingUnlockRequest = false;
	}

	/**
	 * From state 0 it shows the cached mEffectBitmap and moves to 1, or, with none cached, starts
	 * EnhanceImageTask and leaves the state at 0. From any other state it goes back to
	 * mPhotoBitmap and 0.
	 */
	static void toggleHd(CameraFragment fragment) {
		try {
			if (fragment.hdState == 0) {
				if (fragment.mEffectBitmap != null) {
					fragment.hdState = 1;
					fragment.mPhotoImage.setImageBitmap(fragment.mEffectBitmap);
				} else {
					fragment.photoEnhancer = new PhotoEnhancer();
					new EnhanceImageTask(fragment).execute();
				}
			} else {
				fragment.mPhotoImage.setImageBitmap(fragment.mPhotoBitmap);
				fragment.hdState = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Under 2048 KB of free storage it posts StorageFullToast to the UI thread, so it can be
	 * called from a worker thread, and returns true.
	 */
	public final boolean isStorageLow() {
		boolean low;
		if (DeviceInfo.getAvailableStorageKb() < 2048L) {
			getActivity().runOnUiThread(new StorageFullToast(this));
			low = true;
		} else {
			low = false;
		}
		return low;
	}

	/**
	 * Builds the popup over the bottom pager for three button groups: template choice, enhance
	 * options and share targets. Template entries with a pending new-mark get their model id (0, 1
	 * or 4) in newFlags, -1 meaning no mark. The enhance menu swaps its label set when hdState is
	 * above 0.
	 */
	private void showMenu(View view) {
		menu = new MenuPopup(mBottomViewPager);
		if (view == mSetButton || view == mConfigButton || view == mSetLinear || view == layoutConfig) {
			int[] newFlags = {-1, -1, -1};
			if (AppState.showC26ModelAlert) {
				newFlags[0] = 0;
			}
			if (AppState.showB26ModelAlert) {
				newFlags[1] = 1;
			}
			if (AppState.showFaceModelAlert) {
				newFlags[2] = 4;
			}
			menu.setVisibleIds(newFlags);
			if (AppState.language.contains("CN")) {
				menu.show(AppState.modelIconsOn, AppState.modelLabelsOn);
				menu.setClickListeners(buildMenuListeners(view));
				if (AppState.showFirstModelSetTip) {
					menu.scrollLater();
					WeatherUtils.dismissFirstModelSetTip();
				}
			} else {
				menu.show(AppState.modelIcons, AppState.modelLabels);
				menu.setClickListeners(buildMenuListeners(view));
			}
		} else if (view == mHDButton || view == layoutHD) {
			if (hdState > 0) {
				menu.show(AppState.filterIcons, AppState.filterLabelsAlt);
			} else {
				menu.show(AppState.filterIcons, AppState.filterLabels);
			}
			menu.setClickListeners(buildMenuListeners(view));
		} else if (view == mShareMoreButton || view == layoutShareMore) {
			menu.show(AppState.shareIcons, AppState.shareLabels);
			menu.setClickListeners(buildMenuListeners(view));
		}
	}

	/**
	 * Sizes the array to the menu's icon count but fills only the first three slots for templates
	 * and four for enhance, leaving the rest null. For share targets it returns null.
	 */
	private View.OnClickListener[] buildMenuListeners(View view) {
		View.OnClickListener[] listeners = null;
		if (view == mSetButton || view == mConfigButton || view == mSetLinear || view == layoutConfig) {
			modelSelector = new ModelSelector(this);
			modelSelector.bindIcons(menu.getItems());
			if (AppState.language.contains("CN")) {
				listeners = new View.OnClickListener[AppState.modelIconsOn.length];
				listeners[0] = new ZhmbButtonListener(this);
				listeners[1] = new JjmbButtonListener(this);
				listeners[2] = new TmbButtonListener(this);
			} else {
				listeners = new View.OnClickListener[AppState.modelIcons.length];
				listeners[0] = new ZhmbViewListener(this);
				listeners[1] = new JjmbViewListener(this);
				listeners[2] = new TmbViewListener(this);
			}
		} else if (view == mHDButton || view == layoutHD) {
			CheckBoxSelector selector = new CheckBoxSelector(this);
			selector.bindCheckBoxes(menu.getItems());
			selector.selectOption(hdState);
			listeners = new View.OnClickListener[AppState.filterIcons.length];
			listeners[0] = new ResetPhotoListener(this);
			listeners[1] = new ManualEditClickListener(this);
			listeners[2] = new LoadPhotoClickListener(this);
			listeners[3] = new ProcessPhotoClickListener(this);
		}
		return listeners;
	}

	/**
	 * Sets the filter only when none is set yet or the class differs, so a new filter of the
	 * current class is not applied and null never replaces a set filter.
	 */
	static void applyFilter(CameraFragment fragment, jp.co.cyberagent.android.gpuimage.GPUImageFilter filter) {
		if (fragment.currentFilter == null || filter != null && !fragment.currentFilter.getClass().equals(filter.getClass())) {
			fragment.gpuImageView.setFilter(filter);
		}
	}
}
