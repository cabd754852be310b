/*
 * Fills one inflated weather card with values from AppState and attaches its touch, click and
 * dialog behaviour. renderLayout uses the card's layout id to pick a family: the b layouts, the c
 * layouts, the chameleon layout or one of six timestamp layouts. It looks that family's views up
 * into shared fields, then calls small setters that read AppState.weather.data and write only the
 * views that were found. Each render replaces the previous card's references, so later calls such
 * as setTitleText, setBackgroundColor or updateTimestamps act on the card rendered last.
 * clearViewCache must run before inflateHeader, because the header cache starts out null.
 */
package com.melviza.weathercamera.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.melviza.lndq.R;
import com.melviza.weathercamera.CameraFragment;
import com.melviza.weathercamera.util.DateFormatter;
import com.melviza.weathercamera.util.DensityUtil;
import com.melviza.weathercamera.util.DeviceInfo;
import com.melviza.weathercamera.util.ListUtils;
import com.melviza.weathercamera.util.WeatherUtils;
import com.melviza.weathercamera.view.AutofitTextView;
import com.melviza.weathercamera.view.CircleTimeView;
import com.melviza.weathercamera.view.CircleWeatherView;
import com.melviza.weathercamera.view.NearPlaceDialog;
import com.melviza.weathercamera.view.TemperatureView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * One renderer serves a series of cards. Every view field points into the card rendered last, or
 * is null, and the static helpers below take the renderer as a parameter to reach those fields.
 */
public final class WeatherCardRenderer
{
    private AutofitTextView multipleTxt;
    private AutofitTextView multipleTxt2;
    private LinearLayout moveLayout;
    private Typeface bebasTypeface;
    private Typeface helveticaTypeface;
    private Typeface designerNotesTypeface;
    private Typeface displayTypeface;
    private Typeface honeyscriptTypeface;
    private Typeface justmeTypeface;
    private Typeface popstarTypeface;
    private Typeface teenliteTypeface;
    private LinearLayout chameleonLayout;
    /**
     * The eight timestamp fields are package-private so the static updateTimestamps can refresh
     * them. Each one is assigned only by its own timestamp layout in renderLayout.
     */
    TextView timestampTxt1;
    TextView timestampTxt2;
    TextView timestampTxtMm2;
    TextView timestampTxt3;
    TextView timestampTxt4;
    TextView timestampTxt5;
    TextView timestampTxtMm5;
    TextView timestampTxt6;
    /**
     * Stays empty until updateStyleCode or getStyleCode fills it with a family prefix followed by
     * an index.
     */
    private String styleCode = "";
    private LinearLayout pmLayout;
    private TextView pmTxt;
    private ImageView weatherImg;
    private TextView placeTxt;
    private TextView temperatureNowTxt;
    private TextView pmDescriptionTxt;
    private RelativeLayout pmDescriptionLayout;
    private TextView weatherDescriptionTxt;
    private TextView temperatureLimitsTxt;
    private ImageView waterImg1;
    private ImageView waterImg2;
    private TextView timeTxt;
    private TextView time2Txt;
    private TextView time3Txt;
    private LinearLayout elevationLayout;
    private TextView elevationTxt;
    private TextView titleTxt;
    /**
     * A new animation object is created on every startFadeAnimation call and replaces the one held
     * here.
     */
    private AlphaAnimation fadeAnimation;
    /**
     * Moves the view from its own position down by half its own height. Both x values are 0, so
     * there is no sideways movement.
     */
    private TranslateAnimation animationSlideDownOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * The mirror of the slide-down animation: the view ends half its own height above where it
     * started.
     */
    private TranslateAnimation animationSlideUpOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -0.5f);

    /**
     * Set to true by startFadeAnimation. Nothing in this class sets it back to false.
     */
    public boolean animating = false;
    private CircleTimeView circleTimeView;
    private CircleWeatherView circleWeatherView;
    private TemperatureView tempView;
    /**
     * Holds -1 until a timestamp layout is rendered; renderLayout then sets it to a value from 0
     * to 5, and updateTimestamps switches on it. Rendering a b, c or chameleon card leaves the
     * last value in place, so the earlier timestamp fields keep being refreshed.
     */
    int timestampMode = -1;
    private TextView minTemperatureTxt;
    private TextView maxTemperatureTxt;
    private TextView sunriseTxt;
    private TextView sunsetTxt;

    private TextView inputTxt1;
    private TextView inputTxt2;
    /**
     * Header views keyed by card layout id. The map stays null until clearViewCache creates it.
     */
    private HashMap<Integer, View> viewCache;
    private Handler handler = new ClockHandler(this);
    public BroadcastReceiver updateReceiver = new UpdateReceiver(this);
    /**
     * Each field holds the latest dialog of its kind, assigned by showDescriptionDialog,
     * showShareDialog and showHelloDialog respectively.
     */
    Dialog descriptionDialog;
    NearPlaceDialog shareDialog;
    Dialog singleChoiceDialog;
    /**
     * Package-private so the static helpers can read its mOrientation and use getActivity as the
     * context for the dialogs.
     */
    CameraFragment fragment;
    /**
     * showHelloDialog resets this to the first entry of the hello array, which is the item that
     * dialog opens with checked.
     */
    String helloText = "";
    private LinearLayout inputTxtLayout;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * Built only when the chameleon layout is rendered. It is kept on the renderer rather than
     * bound to a view inside renderLayout.
     */
    GestureDetector chameleonGestureDetector;
    int touchOffset;
    private int selectedIndex = 0;
    // on-screen position of the dragged layout
    int[] touchLocation = new int[2];

    /**
     * Creates one Volley request queue on the application context, kept for the renderer's
     * lifetime. The ImageLoader built on it, with a BitmapCache, is later passed to
     * NearPlaceDialog by showShareDialog.
     */
    public WeatherCardRenderer(CameraFragment fragment) {
        this.fragment = fragment;
        this.requestQueue = Volley.newRequestQueue(MyApplication.getAppContext());
        imageLoader = new ImageLoader(requestQueue, new BitmapCache(this));
    }

    /**
     * sequence is the layout resource id that targetView was inflated from, and it decides which
     * views are looked up and how each one is styled. Nothing happens unless AppState.weather and
     * its data are both non-null, and layout ids not listed below are ignored. Within each family
     * the setters run in a fixed order, and several later steps hide or overwrite what earlier
     * ones wrote.
     */
    public final void renderLayout(int sequence, View targetView) {
        if (AppState.weather != null && AppState.weather.data != null) {

            // The card's title line, written by setTitleText; null when the card has none.
            titleTxt = (TextView) targetView.findViewById(R.id.title_txt);

            switch (sequence) {
                case R.layout.model_b_1_layout:
                case R.layout.model_b_2_layout:
                case R.layout.model_b_3_layout:
                case R.layout.model_b_4_layout:
                case R.layout.model_b_5_layout:
                case R.layout.model_b_6_layout:
                case R.layout.model_b_7_layout:
                case R.layout.model_b_8_layout:
                case R.layout.model_b_9_layout:
                case R.layout.model_b_10_layout:
                case R.layout.model_b_11_layout:
                case R.layout.model_b_12_layout:
                case R.layout.model_b_13_layout:
                case R.layout.model_b_14_layout:
                case R.layout.model_b_15_layout:
                case R.layout.model_b_16_layout:
                case R.layout.model_b_17_layout:
                case R.layout.model_b_18_layout:
                case R.layout.model_b_19_layout:
                case R.layout.model_b_20_layout:
                case R.layout.model_b_21_layout:
                case R.layout.model_b_22_layout:
                    // findViewById returns null for an id the layout lacks, so each assignment
                    // here replaces the previous card's view with this card's view or with null.
                    // Fields the b branch never looks up, such as inputTxt1, pmDescriptionTxt and
                    // timeLayout, keep whatever the last c render stored.
                    temperatureNowTxt = (TextView) targetView.findViewById(R.id.temperature_now_txt);
                    pmLayout = (LinearLayout) targetView.findViewById(R.id.pm_layout);
                    pmTxt = (TextView) targetView.findViewById(R.id.pm_txt);
                    placeTxt = (TextView) targetView.findViewById(R.id.place_txt);
                    weatherDescriptionTxt = (TextView) targetView.findViewById(R.id.weather_description_txt);
                    weatherImg = (ImageView) targetView.findViewById(R.id.weather_img);
                    this.timeTxt = (TextView) targetView.findViewById(R.id.time_txt);
                    time2Txt = (TextView) targetView.findViewById(R.id.time_2_txt);
                    temperatureLimitsTxt = (TextView) targetView.findViewById(R.id.temperature_limits_txt);
                    minTemperatureTxt = (TextView) targetView.findViewById(R.id.min_temperature);
                    maxTemperatureTxt = (TextView) targetView.findViewById(R.id.max_temperature);

                    moveLayout = (LinearLayout) targetView.findViewById(R.id.move_layout);
                    multipleTxt = (AutofitTextView) targetView.findViewById(R.id.multiple_txt);

                    waterImg1 = (ImageView) targetView.findViewById(R.id.water_img_1);
                    waterImg2 = (ImageView) targetView.findViewById(R.id.water_img_2);

                    elevationLayout = (LinearLayout) targetView.findViewById(R.id.elevation_layout);
                    elevationTxt = (TextView) targetView.findViewById(R.id.elevation_txt);

                    // Only b renders update these three custom views. The c and chameleon renders
                    // leave them holding the last b card's views, so animateTemperature and
                    // animateCircleTime keep acting on those.
                    tempView = (TemperatureView) targetView.findViewById(R.id.tempview);
                    circleTimeView = (CircleTimeView) targetView.findViewById(R.id.circletimeview);
                    circleWeatherView = (CircleWeatherView) targetView.findViewById(R.id.circleweather_view);

                    sunriseTxt = (TextView) targetView.findViewById(R.id.sunrise_txt);
                    sunsetTxt = (TextView) targetView.findViewById(R.id.sunset_txt);

                    // water image size
                    sizeWaterImages(0);

                    // temperature with degree sign.
                    setTemperatureText(true);

                    // Every b layout gets exactly one kind of interaction. Seventeen of them bind
                    // the shutter listener to the whole card and the share-dialog listener to
                    // placeTxt. b_3, b_18 and b_20 bind the share listener to multipleTxt instead,
                    // because buildDisplayText below hides placeTxt and puts the city in that
                    // joined line. b_1 and b_5 get drag gestures, with the two water images passed
                    // as indicators.
                    switch (sequence) {
                        case R.layout.model_b_11_layout:
                        case R.layout.model_b_8_layout:
                        case R.layout.model_b_13_layout:
                        case R.layout.model_b_17_layout:
                        case R.layout.model_b_16_layout:
                        case R.layout.model_b_21_layout:
                        case R.layout.model_b_7_layout:
                        case R.layout.model_b_22_layout:
                        case R.layout.model_b_14_layout:
                        case R.layout.model_b_6_layout:
                        case R.layout.model_b_2_layout:
                        case R.layout.model_b_10_layout:
                        case R.layout.model_b_19_layout:
                        case R.layout.model_b_12_layout:
                        case R.layout.model_b_4_layout:
                        case R.layout.model_b_15_layout:
                        case R.layout.model_b_9_layout:
                            bindClick(targetView);
                            bindSecondaryClick(placeTxt);
                            break;

                        case R.layout.model_b_18_layout:
                        case R.layout.model_b_20_layout:
                        case R.layout.model_b_3_layout:
                            bindClick(targetView);
                            bindSecondaryClick(multipleTxt);
                            break;

                        case R.layout.model_b_1_layout:
                            setupGestures(moveLayout, multipleTxt, null, null, null, sequence, waterImg1, waterImg2);
                            break;

                        case R.layout.model_b_5_layout:
                            setupGestures(moveLayout, placeTxt, null, null, null, sequence, waterImg1, waterImg2);
                            break;
                    }

                    // b_11, b_18, b_19 and b_20 remove the elevation block when altitude is 0,
                    // while b_22 keeps its space. The other b layouts leave the block as their
                    // layout file set it.
                    if (sequence == R.layout.model_b_11_layout ||
                            sequence == R.layout.model_b_18_layout ||
                            sequence == R.layout.model_b_19_layout ||
                            sequence == R.layout.model_b_20_layout)
                        setElevationVisibility(false);
                    else if (sequence == R.layout.model_b_22_layout)
                        setElevationVisibility(true);

                    // Only size and typeface change here, since the texts were already set above.
                    // Styles 0 and 1 are two asset typefaces, both sized in dip, as setFont shows.
                    if (sequence == R.layout.model_b_2_layout ||
                            sequence == R.layout.model_b_4_layout)
                        setFont(0,90, temperatureNowTxt);
                    else if (sequence == R.layout.model_b_9_layout)
                        setFont(1,90, temperatureNowTxt);
                    else if (sequence == R.layout.model_b_6_layout)
                        setFont(0,110, temperatureNowTxt);
                    else if (sequence == R.layout.model_b_11_layout)
                        setFont(1,55, temperatureNowTxt);
                    else if (sequence == R.layout.model_b_14_layout)
                        setFont(1,100, temperatureNowTxt);
                    else if (sequence == R.layout.model_b_15_layout)
                        setFont(1,100, temperatureNowTxt);
                    else if (sequence == R.layout.model_b_16_layout)
                    {
                        setFont(0,14, this.time2Txt);
                        setFont(0,70, temperatureNowTxt);
                    }
                    else if (sequence == R.layout.model_b_18_layout)
                        setFont(1,70, this.elevationTxt);
                    else if (sequence == R.layout.model_b_19_layout)
                        setFont(1,30, this.elevationTxt);

                    // b_9 is the only b layout that fills the separate min and max views. No other
                    // b layout writes the high and low temperatures in this branch.
                    if (sequence == R.layout.model_b_9_layout)
                        // temp+high+low
                        setHighLowText(true);

                    // For these nine layouts the pm block and the time share one place. When
                    // updatePm reports shown pm data, the time is hidden; otherwise the time is
                    // shown. With no pm data the block is removed rather than kept as empty space.
                    // b_9 does the same but keeps the empty space, and all remaining b layouts
                    // only update pm and leave the time's visibility alone.
                    if (sequence == R.layout.model_b_1_layout ||
                            sequence == R.layout.model_b_5_layout ||
                            sequence == R.layout.model_b_6_layout ||
                            sequence == R.layout.model_b_2_layout ||
                            sequence == R.layout.model_b_3_layout||
                            sequence == R.layout.model_b_4_layout ||
                            sequence == R.layout.model_b_7_layout ||
                            sequence == R.layout.model_b_11_layout ||
                            sequence == R.layout.model_b_15_layout)
                    {
                        // pm
                        if (updatePm(false, false, false)) {
                            // time
                            timeTxt.setVisibility(View.GONE);
                        } else {
                            // time
                            timeTxt.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (sequence == R.layout.model_b_9_layout)
                    {
                        // pm
                        if (updatePm(false, true, false)) {
                            // time
                            timeTxt.setVisibility(View.GONE);
                        } else {
                            // time
                            timeTxt.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        updatePm(false, true, false);
                    }

                    // This runs after the pm step, so b_4 shows the time even when pm data was
                    // shown.
                    if (sequence == R.layout.model_b_4_layout)
                        this.timeTxt.setVisibility(View.VISIBLE);

                    // b_20 shows the current hour and minute, and formatHourMinute is given
                    // seconds, hence the division by 1000. Every other b layout gets the short
                    // date from setTimeText.
                    if (sequence == R.layout.model_b_20_layout)
                    {
                        if (this.timeTxt != null) {
                            this.timeTxt.setText(DateFormatter.formatHourMinute(System.currentTimeMillis() / 1000));
                        }
                    } else {
                        setTimeText(false);
                    }

                    // The stored sunriseTime and sunsetTime go to formatHourMinute unchanged,
                    // whereas the current time above is first divided by 1000 into seconds.
                    if ((sunriseTxt != null))
                        sunriseTxt.setText(DateFormatter.formatHourMinute(AppState.weather.data.sunriseTime));

                    if ((sunsetTxt != null))
                        sunsetTxt.setText(DateFormatter.formatHourMinute(AppState.weather.data.sunsetTime));

                    // Only b_16 writes time2Txt this way. The pattern gives the full weekday and
                    // month names in English, the day without a leading zero, then a comma and the
                    // four-digit year with no space after the comma.
                    if (sequence == R.layout.model_b_16_layout)
                    {
                        if (time2Txt != null) {
                            DateFormat dateFormat2 = new SimpleDateFormat("EEEE, MMMM d,yyyy", Locale.US);

                            //create a date object with the current date.
                            Date date = new Date();

                            //format the current time using the patterns stored in the date format object.
                            String currentDate = dateFormat2.format(date);
                            time2Txt.setText(currentDate);
                        }
                    }

                    if (temperatureNowTxt != null) {
                        // When startsWithOne fails, the padding is reset to zero. When it holds
                        // but the layout has no case below, the padding is left as it was. Padding
                        // is in pixels, and a negative left value pulls the number left.
                        if (!startsWithOne(AppState.weather.data.curTemp)) {
                            temperatureNowTxt.setPadding(0, 0, 0, 0);
                        } else {
                            switch (sequence) {
                                case R.layout.model_b_1_layout:
                                    temperatureNowTxt.setPadding(-10, 0, 0, 0);
                                    break;
                                case R.layout.model_b_6_layout:
                                    temperatureNowTxt.setPadding(-10, 0, 0, 0);
                                    break;
                                case R.layout.model_b_2_layout:
                                    temperatureNowTxt.setPadding(-10, 0, 0, 0);
                                    break;
                                case R.layout.model_b_9_layout:
                                    temperatureNowTxt.setPadding(-10, 0, 0, 0);
                                    break;
                                case R.layout.model_b_14_layout:
                                    temperatureNowTxt.setPadding(-20, 0, 0, 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }


                    // place
                    setPlaceText(false);

                    // b_3 skips the icon, so its weatherImg keeps whatever background the layout
                    // file gave it. The other b layouts load the "b" icon set.
                    if (sequence != R.layout.model_b_3_layout) {
                        // weather img
                        setWeatherIcon("b");
                    }

                    // The description is written before the joined line is built, so when a
                    // layout's joined line includes the weather text, buildDisplayText hides this
                    // view again. The joined lines are as follows: b_3 gives city, comma and
                    // weather, such as "X,Sunny"; b_1 gives the city and a space; b_18 gives
                    // "X,Sunny,25°"; b_20 gives "X,25°". Other b layouts leave multipleTxt
                    // untouched.
                    setWeatherDescription();

                    // build multiple txt.
                    if (sequence == R.layout.model_b_3_layout)
                        buildDisplayText(true, ",", true, "", false, "", false, "", false, "", 1);
                    else
                    {if (sequence == R.layout.model_b_1_layout)
                        buildDisplayText(true, " ", false, " ", false, "", false, "", false, "", 1);
                    else
                    {if (sequence == R.layout.model_b_18_layout)
                        buildDisplayText(true, ",", true, ",", true, "", false, "", false, "", 1);
                    else
                    {if (sequence == R.layout.model_b_20_layout)
                        buildDisplayText(true, ",", false, "", true, "", false, "", false, "", 1);
                    }
                    }}

                    break;

                // The c family looks up a larger set of views, including the pm description row,
                // the split input lines and the time layout. As in the b branch, each lookup
                // replaces the previous card's view or sets the field to null.
                case R.layout.model_c_1_layout:
                case R.layout.model_c_7_layout:
                case R.layout.model_c_11_layout:
                case R.layout.model_c_3_layout:
                case R.layout.model_c_16_layout:
                case R.layout.model_c_6_layout:
                case R.layout.model_c_14_layout:
                case R.layout.model_c_17_layout:
                case R.layout.model_c_10_layout:
                case R.layout.model_c_13_layout:
                case R.layout.model_c_12_layout:
                case R.layout.model_c_9_layout:
                case R.layout.model_c_4_layout:
                case R.layout.model_c_15_layout:
                case R.layout.model_c_5_layout:
                case R.layout.model_c_8_layout:
                case R.layout.model_c_2_layout:

                    // master textviews.
                    temperatureNowTxt = (TextView) targetView.findViewById(R.id.temperature_now_txt);

                    //time layout
                    timeTxt = (TextView) targetView.findViewById(R.id.time_txt);
                    time2Txt = (TextView) targetView.findViewById(R.id.time_2_txt);
                    // elevation layout
                    elevationLayout = (LinearLayout) targetView.findViewById(R.id.elevation_layout);
                    elevationTxt = (TextView) targetView.findViewById(R.id.elevation_txt);

                    placeTxt = (TextView) targetView.findViewById(R.id.place_txt);
                    weatherDescriptionTxt = (TextView) targetView.findViewById(R.id.weather_description_txt);
                    temperatureLimitsTxt = (TextView) targetView.findViewById(R.id.temperature_limits_txt);

                    // pm layout
                    pmLayout = (LinearLayout) targetView.findViewById(R.id.pm_layout);
                    pmTxt = (TextView) targetView.findViewById(R.id.pm_txt);
                    pmDescriptionTxt = (TextView) targetView.findViewById(R.id.pm_description_txt);
                    pmDescriptionLayout = (RelativeLayout) targetView.findViewById(R.id.pm_description_layout);

                    weatherImg = (ImageView) targetView.findViewById(R.id.weather_img);
                    multipleTxt = (AutofitTextView) targetView.findViewById(R.id.multiple_txt);

                    // hello input txt layout
                    multipleTxt2 = (AutofitTextView) targetView.findViewById(R.id.multiple_txt_2);

                    // The two input lines are looked up only in c layouts. startFadeAnimation
                    // fades inputTxt1, so the fade affects only a c card that has one.
                    inputTxt1 = (TextView) targetView.findViewById(R.id.inputTxt_1);
                    inputTxt2 = (TextView) targetView.findViewById(R.id.inputTxt_2);

                    minTemperatureTxt = (TextView) targetView.findViewById(R.id.min_temperature);
                    maxTemperatureTxt = (TextView) targetView.findViewById(R.id.max_temperature);

                    moveLayout = (LinearLayout) targetView.findViewById(R.id.move_layout);
                    // animation input layout
                    inputTxtLayout = (LinearLayout) targetView.findViewById(R.id.input_txt_layout);

                    waterImg1 = (ImageView) targetView.findViewById(R.id.water_img_1);
                    waterImg2 = (ImageView) targetView.findViewById(R.id.water_img_2);

                    // timeLayout is declared at the end of the class and assigned only here. c_11,
                    // c_12, c_13, c_16 and c_17 size the water images with mode 0 below, like the
                    // b layouts, and every other c layout uses mode 1.
                    timeLayout = (LinearLayout)targetView.findViewById(R.id.time_layout);

                    // water image size
                    if (sequence == R.layout.model_c_11_layout ||
                            sequence == R.layout.model_c_12_layout ||
                            sequence == R.layout.model_c_13_layout ||
                            sequence == R.layout.model_c_16_layout ||
                            sequence == R.layout.model_c_17_layout)
                        sizeWaterImages(0);
                    else
                        sizeWaterImages(1);

                    // c_15 fills the two input lines from the lovely-day string and lets the input
                    // panel take flings. c_2 puts the hello string on one line and passes
                    // inputTxt1 both as the panel and as the first text. c_1 and c_8 only drag
                    // multipleTxt. In the click cases, the share listener goes on whichever view
                    // shows the place, and c_10 uses multipleTxt2 because that line receives the
                    // city below.
                    switch (sequence) {
                        case R.layout.model_c_15_layout:

                            // set split text.
                            String text = MyApplication.getAppContext().getString(R.string.what_a_lovely_day);
                            // Mode 2 puts up to four words, or six characters of CJK text, on
                            // inputTxt1 and the rest on inputTxt2.
                            setSplitText(2, text, inputTxt1, inputTxt2);
                            setupGestures(moveLayout, placeTxt, inputTxtLayout, inputTxt1, inputTxt2, sequence, null, null);
                            break;

                        case R.layout.model_c_1_layout:
                        case R.layout.model_c_8_layout:
                            setupGestures(moveLayout, multipleTxt, null, null, null, sequence, null, null);
                            break;

                        case R.layout.model_c_2_layout:
                            String helloTextA = MyApplication.getAppContext().getString(R.string.hello);
                            setSplitText(1, helloTextA, inputTxt1, null);
                            setupGestures(moveLayout, multipleTxt, inputTxt1, inputTxt1, null, sequence, null, null);
                            break;

                        case R.layout.model_c_3_layout:
                        case R.layout.model_c_6_layout:
                        case R.layout.model_c_7_layout:
                        case R.layout.model_c_11_layout:
                        case R.layout.model_c_14_layout:
                        case R.layout.model_c_17_layout:
                            bindClick(targetView);
                            // bind on clickable.
                            bindSecondaryClick(placeTxt);
                            break;

                        case R.layout.model_c_4_layout:
                        case R.layout.model_c_5_layout:
                        case R.layout.model_c_9_layout:
                        case R.layout.model_c_12_layout:
                        case R.layout.model_c_13_layout:
                            bindClick(targetView);
                            // bind on clickable.
                            bindSecondaryClick(multipleTxt);
                            break;

                        case R.layout.model_c_10_layout:
                            bindClick(targetView);
                            // bind on clickable.
                            bindSecondaryClick(multipleTxt2);
                            break;
                    }

                    // temperature
                    if (sequence == R.layout.model_c_1_layout ||
                            sequence == R.layout.model_c_2_layout ||
                            sequence == R.layout.model_c_3_layout ||
                            sequence == R.layout.model_c_4_layout ||
                            sequence == R.layout.model_c_8_layout ||
                            sequence == R.layout.model_c_9_layout ||
                            sequence == R.layout.model_c_7_layout ||
                            sequence == R.layout.model_c_6_layout
                            || sequence == R.layout.model_c_10_layout
                            || sequence == R.layout.model_c_10_layout
                            || sequence == R.layout.model_c_11_layout
                            || sequence == R.layout.model_c_12_layout
                            || sequence == R.layout.model_c_13_layout
                            || sequence == R.layout.model_c_15_layout
                            || sequence == R.layout.model_c_14_layout
                            || sequence == R.layout.model_c_16_layout)
                        setTemperatureText(true);
                    else
                    {if (sequence != R.layout.model_c_5_layout)
                        setTemperatureText(false);
                    }

                    // high/low temperature.
                    if (sequence == R.layout.model_c_9_layout)
                        // temp+high+low
                        setHighLowText(true);

                    else
                    {if (sequence == R.layout.model_c_11_layout
                            || sequence == R.layout.model_c_12_layout
                            || sequence == R.layout.model_c_13_layout)
                        // temp+high+low
                        setHighLowText(true);

                    else
                    {if (sequence != R.layout.model_c_4_layout
                            && sequence != R.layout.model_c_9_layout
                            && sequence != R.layout.model_c_3_layout
                            && sequence != R.layout.model_c_11_layout
                            && sequence != R.layout.model_c_10_layout
                            && sequence != R.layout.model_c_15_layout)
                        setHighLowText(false);

                    }}

                    // Before this point, every c layout except c_5 got the current temperature,
                    // all with a degree sign except c_17. c_9, c_11, c_12 and c_13 got separate
                    // high and low views, c_3, c_4, c_10 and c_15 got none, and the rest got the
                    // low~high range. For the icon, c_11 and c_13 use the "b" set and the rest use
                    // the "c" set; for c_1 the next step may hide the icon or load the same one
                    // again.
                    if (sequence == R.layout.model_c_11_layout
                            || sequence == R.layout.model_c_13_layout)
                        // weather img
                        setWeatherIcon("b");

                    else
                        // weather img
                        setWeatherIcon("c");


                    // For c_1, shown pm data replaces the weather icon, which is removed with
                    // GONE; without pm data the icon is loaded again. c_2, c_11, c_12 and c_14
                    // give up the pm block's space when there is no data.
                    if (sequence == R.layout.model_c_1_layout)
                    {
                        // pm
                        if (updatePm(false, true, false))
                            weatherImg.setVisibility(View.GONE);
                        else
                            setWeatherIcon("c"); // weather img
                    }
                    else
                    {if (sequence == R.layout.model_c_2_layout
                            || sequence == R.layout.model_c_11_layout
                            || sequence == R.layout.model_c_12_layout
                            || sequence == R.layout.model_c_14_layout)
                        updatePm(false, false, false);
                    else
                    {if (sequence == R.layout.model_c_13_layout
                            || sequence == R.layout.model_c_16_layout)
                    {// pm, or the time layout when there is no pm.
                        if(!updatePm(false, false, false)){
                            if ((timeLayout != null) || (timeTxt != null)) {
                                // set time layout be visible.
                                timeLayout.setVisibility(View.VISIBLE);
                                setTimeText(false); // time
                            }
                        }
                    }
                    else
                    {if ((sequence == R.layout.model_c_9_layout))
                        updatePm(false, false, true);
                    else {
                        // c_9 shows the description row on a CN language setting and drops the
                        // block when there is no data; c_17 does the same but keeps the space.
                        // c_3, c_4, c_5 and c_10 may add the level text to the pm value. The
                        // layouts that reach the final branch, c_6, c_7, c_8 and c_15, may add the
                        // level text and also keep the space.
                        if ((sequence == R.layout.model_c_17_layout))
                            updatePm(false, true, true);
                        else
                        {if (sequence == R.layout.model_b_10_layout)
                        {

                        }
                        else
                        {if ((sequence == R.layout.model_c_10_layout
                                || sequence == R.layout.model_c_4_layout
                                || sequence == R.layout.model_c_3_layout
                                || sequence == R.layout.model_c_5_layout))
                            updatePm(true, false, false);
                        else
                            // pm text view
                            updatePm(true, true, false);

                        }
                    }
                    }
                    }
                    }

                    }

                    // c_1, c_4 and c_12 show the short date followed by the weekday, and c_14
                    // builds its own month and day. Every other c layout gets the short date
                    // alone.
                    if (sequence == R.layout.model_c_1_layout
                            || sequence == R.layout.model_c_4_layout
                            || sequence == R.layout.model_c_12_layout)
                        setTimeText(true); // time
                    else
                    if (sequence == R.layout.model_c_14_layout)
                    {
                        // month and day
                        try {
                            if (this.timeTxt != null) {
                                // Dividing by 1000 and multiplying back drops the milliseconds.
                                // The result is the English three-letter month abbreviation in
                                // capitals, then a space, then the day without a leading zero in
                                // the default locale.
                                this.timeTxt.setText(String.valueOf(new SimpleDateFormat("MMM", Locale.ENGLISH)
                                        .format(new Date(System.currentTimeMillis() / 1000 * 1000)).toUpperCase())
                                        + " "
                                        + new SimpleDateFormat("d").format(new Date(System.currentTimeMillis() / 1000 * 1000)));
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        //set timeText
                        setTimeText(false); // time
                    }

                    // Same rule as the B layouts: padding is zeroed when startsWithOne fails and
                    // otherwise set per layout. c_9 is the only layout shifted right.
                    if (temperatureNowTxt != null) {
                        if (!startsWithOne(AppState.weather.data.curTemp)) {
                            temperatureNowTxt.setPadding(0, 0, 0, 0);
                        } else {
                            switch (sequence) {
                                case R.layout.model_c_1_layout:
                                    temperatureNowTxt.setPadding(-10, 0, 0, 0);
                                    break;
                                case R.layout.model_c_8_layout:
                                    temperatureNowTxt.setPadding(-10, 0, 0, 0);
                                    break;
                                case R.layout.model_c_3_layout:
                                    temperatureNowTxt.setPadding(-5, 0, 0, 0);
                                    break;
                                case R.layout.model_c_10_layout:
                                    temperatureNowTxt.setPadding(-10, 0, 0, 0);
                                    break;
                                case R.layout.model_c_11_layout:
                                    temperatureNowTxt.setPadding(-10, 0, 0, 0);
                                    break;
                                case R.layout.model_c_9_layout:
                                    temperatureNowTxt.setPadding(10, 0, 0, 0);
                                    break;
                                case R.layout.model_c_13_layout:
                                    temperatureNowTxt.setPadding(-15, 0, 0, 0);
                                    break;
                                case R.layout.model_c_14_layout:
                                    temperatureNowTxt.setPadding(-20, 0, 0, 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // This runs after the time step, so for c_11 the weekday replaces the short
                    // date that setTimeText(false) wrote.
                    if ((sequence == R.layout.model_c_11_layout)
                            && (timeTxt != null))
                        this.timeTxt.setText(DateFormatter.formatWeekday(System.currentTimeMillis() / 1000));

                    // When the locale tag contains neither "zh" nor "ja", time2Txt gets the full
                    // month name, a two-digit day, a comma and the year in the default locale.
                    // Otherwise it gets a numeric year, month and day pattern with literal
                    // characters between the fields.
                    if ((sequence == R.layout.model_c_6_layout || sequence == R.layout.model_c_11_layout)
                            && (time2Txt != null))
                        time2Txt.setText(!DeviceInfo.getLocaleTag().contains("zh") && !DeviceInfo.getLocaleTag().contains("ja") ?
                                new SimpleDateFormat("MMMM dd,yyyy").format(new Date(System.currentTimeMillis() / 1000 * 1000))
                                : new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5").format(new Date(System.currentTimeMillis() / 1000 * 1000)));

                    // elevation for C13.
                    if (sequence == R.layout.model_c_13_layout)
                        setElevationVisibility(true);
                    else
                        setElevationVisibility(false);

                    // c_16 and c_17 show the elevation block whatever the altitude, overriding the
                    // setElevationVisibility(false) call just above. For a non-zero altitude, the
                    // text stays the "<int>M" that call already wrote.
                    if ((sequence == R.layout.model_c_16_layout
                            || sequence == R.layout.model_c_17_layout)
                            && (elevationLayout != null) && (this.elevationTxt != null)) {
                        this.elevationTxt.setVisibility(View.VISIBLE);
                        this.elevationLayout.setVisibility(View.VISIBLE);

                        // Only altitude 0 reaches the assignment, which then writes the bare unit
                        // "M".
                        if (AppState.altitude == 0)
                            this.elevationTxt.setText(AppState.altitude == 0 ? "M" : String.valueOf((int) AppState.altitude) + "M");
                    }

                    // place text view for C2.
                    if (sequence == R.layout.model_c_2_layout)
                        setPlaceText(true);
                    else
                        setPlaceText(false);

                    // weather description
                    if (sequence != R.layout.model_c_15_layout &&
                            sequence != R.layout.model_c_10_layout)
                        setWeatherDescription();

                    // Fonts are applied after the texts are in place. c_16 uses small style 1
                    // sizes for temperature, pm, elevation and time, and c_3 is the only c layout
                    // given style 0.
                    if (sequence == R.layout.model_c_3_layout)
                        setFont(0,60, temperatureNowTxt);
                    else if (sequence == R.layout.model_c_12_layout)
                        setFont(1,90, temperatureNowTxt);
                    else if (sequence == R.layout.model_c_13_layout ||
                            sequence == R.layout.model_c_14_layout)
                        setFont(1,80, temperatureNowTxt);
                    else if (sequence == R.layout.model_c_16_layout)
                    {
                        setFont(1,35, temperatureNowTxt);
                        setFont(1,25, pmTxt);
                        setFont(1,25, elevationTxt);
                        setFont(1,25, this.timeTxt);
                    }

                    // build multiple txt.
                    if (sequence == R.layout.model_c_1_layout)
                        buildDisplayText(true, ",", true, ",", false, "", true, "", false, "", 1);
                    else
                    {if (sequence == R.layout.model_c_2_layout)
                        buildDisplayText(true, "", false, ",", false, "", false, "", false, "", 1);
                    else
                    {if (sequence == R.layout.model_c_4_layout)
                        buildDisplayText(true, ",", true, ",", true, "", false, "", false, "", 1);
                    else
                    {if (sequence == R.layout.model_c_5_layout)
                        buildDisplayText(true, "", false, "", false, "", false, "", false, "", 1);
                    else
                    {if (sequence == R.layout.model_c_7_layout)
                    ;
                else
                    {if (sequence == R.layout.model_c_8_layout)
                        buildDisplayText(true, "", false, "", false, "", false, "", true, "", 1);
                    else
                    {if (sequence == R.layout.model_c_9_layout)
                        buildDisplayText(true, "", false, "", false, "", false, "", false, "", 1);
                    else
                    {if (sequence ==  R.layout.model_c_10_layout) {
                        // c_10 builds two lines. First, multipleTxt gets the weather text, a space
                        // and the range, for example "Sunny 18~25°", and the description and range
                        // views are hidden. Then multipleTxt2 gets the city alone, which also
                        // hides placeTxt.
                        buildDisplayText(false, "", true, " ", false, "", true, "", false, "", 1);
                        buildDisplayText(true, "", false, "", false, "", false, "", false, "", 2);
                    }
                    else
                    {if (sequence == R.layout.model_c_12_layout)
                        buildDisplayText(true, ",", true, "", false, "", false, "", false, "", 1);
                    else{
                        // c_13 joins city and weather with a space, as in "X Sunny". The layouts
                        // not matched in this chain, c_3, c_6, c_11, c_14, c_15, c_16 and c_17,
                        // leave multipleTxt as it was, and c_7 is matched but builds nothing.
                        if (sequence == R.layout.model_c_13_layout)
                            buildDisplayText(true, " ", true, "", false, "", false, "", false, "", 1);
                    }
                    }
                    }
                    }
                    }
                    }
                    }

                    }
                    }

                    // Joined lines from the chain above: c_1 gives "X,Sunny,18~25°"; c_2, c_5 and
                    // c_9 give the city alone; c_4 gives "X,Sunny,25°"; c_8 gives the short date
                    // directly followed by the city and also hides timeTxt; c_12 gives "X,Sunny".
                    break;


                // The chameleon card is the only layout that fills time3Txt and chameleonLayout.
                // It does not look up waterImg2, which keeps its previous value.
                case R.layout.model_chameleon_layout:

                    temperatureNowTxt = (TextView) targetView.findViewById(R.id.temperature_now_txt);
                    pmLayout = (LinearLayout) targetView.findViewById(R.id.pm_layout);
                    pmTxt = (TextView) targetView.findViewById(R.id.pm_txt);
                    placeTxt = (TextView) targetView.findViewById(R.id.place_txt);
                    weatherDescriptionTxt = (TextView) targetView.findViewById(R.id.weather_description_txt);
                    weatherImg = (ImageView) targetView.findViewById(R.id.weather_img);
                    this.timeTxt = (TextView) targetView.findViewById(R.id.time_txt);
                    time2Txt = (TextView) targetView.findViewById(R.id.time_2_txt);
                    this.time3Txt = (TextView) targetView.findViewById(R.id.time_3_txt);
                    temperatureLimitsTxt = (TextView) targetView.findViewById(R.id.temperature_limits_txt);
                    minTemperatureTxt = (TextView) targetView.findViewById(R.id.min_temperature);
                    maxTemperatureTxt = (TextView) targetView.findViewById(R.id.max_temperature);

                    moveLayout = (LinearLayout) targetView.findViewById(R.id.move_layout);
                    multipleTxt = (AutofitTextView) targetView.findViewById(R.id.multiple_txt);

                    elevationLayout = (LinearLayout) targetView.findViewById(R.id.elevation_layout);
                    this.elevationTxt = (TextView) targetView.findViewById(R.id.elevation_txt);

                    waterImg1 = (ImageView) targetView.findViewById(R.id.water_img_1);
                    chameleonLayout = (LinearLayout) targetView.findViewById(R.id.chameleon_layout);

                    // temperature
                    setFont(0, 70, temperatureNowTxt);

                    // place
                    setFont(0, 20, placeTxt);

                    // time
                    setFont(0, 16, timeTxt);
                    setFont(0, 16, time2Txt);

                    // pm2.5
                    setFont(0, 14, pmTxt);
                    setFont(0, 14, elevationTxt);

                    // panel click listener.
                    if (chameleonLayout != null) {
                        // A tap on the coloured panel goes to PanelClickListener. resetBackground
                        // and setBackgroundColor also act on this panel only.
                        chameleonLayout.setOnClickListener(new PanelClickListener(this));
                    }

                    // touch listener for the chameleon main container.
                    chameleonGestureDetector = new GestureDetector(MyApplication.getAppContext(), new TapGestureListener(this));
                    // The detector is stored in a field rather than wrapped here, and
                    // TouchForwarder receives only the renderer.
                    targetView.setOnTouchListener(new TouchForwarder(this));
                    targetView.setClickable(true);
                    // placeTxt opens the share dialog. setOnClickListener replaces any click
                    // listener the view already had.
                    bindSecondaryClick(placeTxt); // bind on click.
                    // Mode 4 sizes only waterImg1, the one water image this layout looks up.
                    sizeWaterImages(4);

                    // temperature with degree sign.
                    setTemperatureText(true);

                    // place text without the city suffix.
                    setPlaceText(true);

                    // weather img
                    setWeatherIcon("b");

                    // pm
                    updatePm(false, false, false);

                    // elevation
                    setElevationVisibility(false);

                    try {
                        // The third time line appears only when both pm and elevation are missing,
                        // meaning pm25 is -1 and altitude is 0. It shows the English AM/PM marker,
                        // then the two-digit 12-hour hour and the minutes.
                        if ((AppState.weather.data.pm25 == -1) && (AppState.altitude == 0)
                                && (this.time3Txt != null)
                                && (this.time3Txt != null)) {
                            this.time3Txt.setVisibility(View.VISIBLE);
                            this.time3Txt.setText(new SimpleDateFormat("aa hh:mm", Locale.ENGLISH).format(new Date(System.currentTimeMillis() / 1000 * 1000)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Each timestamp layout records its mode so that updateTimestamps refreshes the
                // same fields later. These cases use font styles 8 to 13, sized in sp, and their
                // formatters receive milliseconds rather than seconds.
                case R.layout.model_times_1_layout:
                    timestampMode = 5;
                    timestampTxt1 = (TextView) targetView.findViewById(R.id.timestamp_txt);
                    setFont(8, 21, timestampTxt1);
                    timestampTxt1.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
                    break;

                // times_2 and times_5 split the time across two views: one holds the date with the
                // hour and the other the minute field. Both views get the same typeface and size.
                case R.layout.model_times_2_layout:
                    timestampMode = 0;
                    timestampTxt2 = (TextView) targetView.findViewById(R.id.timestamp_txt);
                    setFont(9, 15, timestampTxt2);
                    timestampTxtMm2 = (TextView) targetView.findViewById(R.id.timestamp_txt_mm);
                    setFont(9, 15, timestampTxtMm2);
                    timestampTxt2.setText(DateFormatter.formatFullDateHour(System.currentTimeMillis()));
                    timestampTxtMm2.setText(DateFormatter.formatMinuteField(System.currentTimeMillis()));
                    break;

                case R.layout.model_times_3_layout:
                    timestampMode = 1;
                    timestampTxt3 = (TextView) targetView.findViewById(R.id.timestamp_txt);
                    setFont(10, 25, timestampTxt3);
                    timestampTxt3.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
                    break;

                case R.layout.model_times_4_layout:
                    timestampMode = 2;
                    timestampTxt4 = (TextView) targetView.findViewById(R.id.timestamp_txt);
                    setFont(11, 32, timestampTxt4);
                    timestampTxt4.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
                    break;

                case R.layout.model_times_5_layout:
                    timestampMode = 3;
                    timestampTxt5 = (TextView) targetView.findViewById(R.id.timestamp_txt);
                    setFont(12, 22, timestampTxt5);
                    timestampTxtMm5 = (TextView) targetView.findViewById(R.id.timestamp_txt_mm);
                    setFont(12, 22, timestampTxtMm5);
                    timestampTxt5.setText(DateFormatter.formatFullDateHour(System.currentTimeMillis()));
                    timestampTxtMm5.setText(DateFormatter.formatMinuteField(System.currentTimeMillis()));

                    break;

                case R.layout.model_times_6_layout:
                    timestampMode = 4;
                    timestampTxt6 = (TextView) targetView.findViewById(R.id.timestamp_txt);
                    setFont(13, 22, timestampTxt6);
                    timestampTxt6.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Writes title to the title_txt view of the card rendered last, if it has one.
     */
    public final void setTitleText(String title){
        if(titleTxt != null) titleTxt.setText(title);
    }

    /**
     * Restores the chameleon panel to AppState.backgroundColor. If no chameleon card has been
     * rendered yet, it does nothing.
     */
    public final void resetBackground()
    {
        if(chameleonLayout != null)
            chameleonLayout.setBackgroundColor(AppState.backgroundColor);
    }

    /**
     * The colour is not stored, so a later resetBackground returns the panel to
     * AppState.backgroundColor.
     */
    public final void setBackgroundColor(int color)
    {
        if(chameleonLayout != null)
            chameleonLayout.setBackgroundColor(color);
    }

    /**
     * Modes 0 and 1 size both water images, modes 3 and 4 size only the first, and any other mode
     * changes nothing. The language comes from AppState.language: "zh" is checked before "ja",
     * and anything else gets the widest size. All sizes go through DensityUtil.scaleWidth and
     * scaleHeight.
     */
    private void sizeWaterImages(int mode)
    {
        // In mode 0 both images get the same size. zh gives 190 by 30, ja gives 190 by 25, and any
        // other language gives 280 by 38.
        if(mode == 0){
            if(AppState.language.contains("zh")){
                if(waterImg1 != null){
                    waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(190);
                    waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(30);
                    // Only the LayoutParams fields are changed. The new size is read on the view's
                    // next layout pass, and invalidate asks for a redraw.
                    waterImg1.invalidate();
                }

                if(waterImg2 != null){
                    waterImg2.getLayoutParams().width = DensityUtil.scaleWidth(190);
                    waterImg2.getLayoutParams().height = DensityUtil.scaleHeight(30);
                    waterImg2.invalidate();
                }
            }else if(AppState.language.contains("ja")){
                if(waterImg1 != null){
                    waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(190);
                    waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(25);
                    waterImg1.invalidate();
                }

                if(waterImg2 != null){
                    waterImg2.getLayoutParams().width = DensityUtil.scaleWidth(190);
                    waterImg2.getLayoutParams().height = DensityUtil.scaleHeight(25);
                    waterImg2.invalidate();
                }
            }else{
                if(waterImg1 != null){
                    waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(280);
                    waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(38);
                    waterImg1.invalidate();
                }

                if(waterImg2 != null){
                    waterImg2.getLayoutParams().width = DensityUtil.scaleWidth(280);
                    waterImg2.getLayoutParams().height = DensityUtil.scaleHeight(38);
                    waterImg2.invalidate();
                }
            }
        }else{
            // Mode 1, used by most c layouts, gives zh 155 by 43, ja 175 by 32, and any other
            // language 238 by 32.
            if(mode == 1){
                if(AppState.language.contains("zh")){
                    if(waterImg1 != null){
                        waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(155);
                        waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(43);
                        waterImg1.invalidate();
                    }

                    if(waterImg2 != null){
                        waterImg2.getLayoutParams().width = DensityUtil.scaleWidth(155);
                        waterImg2.getLayoutParams().height = DensityUtil.scaleHeight(43);
                        waterImg2.invalidate();
                    }
                }else if(AppState.language.contains("ja")){
                    if(waterImg1 != null){
                        waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(175);
                        waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(32);
                        waterImg1.invalidate();
                    }

                    if(waterImg2 != null){
                        waterImg2.getLayoutParams().width = DensityUtil.scaleWidth(175);
                        waterImg2.getLayoutParams().height = DensityUtil.scaleHeight(32);
                        waterImg2.invalidate();
                    }
                }else{
                    if(waterImg1 != null){
                        waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(238);
                        waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(32);
                        waterImg1.invalidate();
                    }

                    if(waterImg2 != null){
                        waterImg2.getLayoutParams().width = DensityUtil.scaleWidth(238);
                        waterImg2.getLayoutParams().height = DensityUtil.scaleHeight(32);
                        waterImg2.invalidate();
                    }
                }
            }else if(mode == 3){
                // Mode 3 uses the same sizes as mode 1 but touches only waterImg1.
                if(AppState.language.contains("zh")){
                    if(waterImg1 != null){
                        waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(155);
                        waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(43);
                        waterImg1.invalidate();
                    }
                }else if(AppState.language.contains("ja")){
                    if(waterImg1 != null){
                        waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(175);
                        waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(32);
                        waterImg1.invalidate();
                    }
                }else{
                    if(waterImg1 != null){
                        waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(238);
                        waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(32);
                        waterImg1.invalidate();
                    }
                }
            }else if(mode == 4)
            {
                // Mode 4, used by the chameleon card, gives zh and ja the same 190 by 23, and any
                // other language 238 by 22.
                if(AppState.language.contains("zh")){
                    if(waterImg1 != null){
                        waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(190);
                        waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(23);
                        waterImg1.invalidate();
                    }
                }else if(AppState.language.contains("ja")){
                    if(waterImg1 != null){
                        waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(190);
                        waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(23);
                        waterImg1.invalidate();
                    }
                }else{
                    if(waterImg1 != null){
                        waterImg1.getLayoutParams().width = DensityUtil.scaleWidth(238);
                        waterImg1.getLayoutParams().height = DensityUtil.scaleHeight(22);
                        waterImg1.invalidate();
                    }
                }
            }
        }
    }

    /**
     * A fixed-mode shortcut that always uses mode 2, the two-line split.
     */
    static void applySplitText(String text, TextView firstLine, TextView secondLine)
    {
        setSplitText(2, text, firstLine, secondLine);
    }

    /**
     * Mode 1 writes text unchanged to firstLine, mode 2 splits it across the two lines, and any
     * other mode does nothing. Exceptions are printed and swallowed, so a failure partway leaves
     * the lines partly updated.
     */
    static void setSplitText(int mode, String text, TextView firstLine, TextView secondLine)
    {
        try
        {
            if(mode == 1) firstLine.setText(text);
            else{
                if (mode == 2) {
                    // For text that ListUtils.isCjkText accepts, the first six characters go on
                    // the first line. Any rest, trimmed, goes on the second line, which is then
                    // made visible, and text of six characters or fewer hides the second line.
                    if (ListUtils.isCjkText(text)) {
                        firstLine.setText(text.substring(0, Math.min(6, text.length())));
                        if(text.length() > 6) {
                            secondLine.setVisibility(View.VISIBLE);
                            secondLine.setText(text.substring(6, text.length()).trim());
                        }else{
                            secondLine.setVisibility(View.GONE);
                        }

                    } else {
                        // Other text is split on single spaces. With more than three words, the
                        // first four rejoined with single spaces go on the first line and the rest
                        // on the second, so "What a lovely day today" gives "What a lovely day"
                        // and "today". Three words or fewer fill the first line and hide the
                        // second.
                        String[] arr = text.split(" ");
                        if(arr.length > 3){
                            final String prev_txt = arr[0] + " " + arr[1] + " " + arr[2] + " " + arr[3];
                            firstLine.setText(prev_txt);
                            // The start index is where the four-word prefix ends in the original
                            // text, and trim drops the space before the remainder.
                            secondLine.setText(text.substring(prev_txt.length() + text.indexOf(prev_txt), text.length()).trim());
                        }else{
                            firstLine.setText(text);
                            secondLine.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds one line from the selected pieces, always in the order date, city, weather text,
     * current temperature, then the low~high range, each followed by its own separator. Every
     * piece that is included hides the view that would otherwise show it alone. For example, city
     * "X" with "," and weather "Sunny" with "" give "X,Sunny". textIndex 1 writes multipleTxt, 2
     * writes multipleTxt2, and any other value writes nothing.
     */
    private void buildDisplayText(boolean cityName, String splitChar_1,
                                  boolean weatherName, String splitChar_2,
                                  boolean curTemp, String splitChar_3,
                                  boolean regionalTemp, String splitChar_4,
                                  boolean dateTime, String splitChar_5, int textIndex)
    {
        // Starts empty and grows piece by piece. An empty result at the end hides multipleTxt.
        String textTo = "";

        // The date piece comes first in the line, even though its parameters come last.
        if(dateTime){
            if(timeTxt != null){
                timeTxt.setVisibility(View.GONE);
            }
            // The short date is formatted from seconds, as in setTimeText.
            textTo += DateFormatter.formatShortDate(System.currentTimeMillis()/1000);
            textTo += splitChar_5;
        }

        if(cityName){
            if(placeTxt != null){
                placeTxt.setVisibility(View.GONE);
            }

            // The city passes through ListUtils.formatPlaceName, the same formatting setPlaceText
            // applies, but its suffix character is not removed.
            textTo += ListUtils.formatPlaceName(AppState.weather.data.cityName) + splitChar_1;
        }

        if(weatherName){
            if(weatherDescriptionTxt != null){
                weatherDescriptionTxt.setVisibility(View.GONE);
            }

            textTo += AppState.weather.data.curCodeInfo + splitChar_2;
        }

        if(curTemp){
            if(temperatureNowTxt != null){
                temperatureNowTxt.setVisibility(View.GONE);
            }

            // Uses the same unit rule as setTemperatureText, where temperatureUnit 1 converts the
            // stored Celsius value. For example, unit 0, curTemp 25 and separator "," append
            // "25°,".
            textTo += (AppState.temperatureUnit != 1 ? AppState.weather.data.curTemp : WeatherUtils.celsiusToFahrenheit((double) AppState.weather.data.curTemp)) + "".concat(String.valueOf('\u00B0')) + splitChar_3;
        }

        if(regionalTemp){
            if(temperatureLimitsTxt != null){
                temperatureLimitsTxt.setVisibility(View.GONE);
            }

            // low and high are inserted as stored, with no unit conversion. For example, low 18
            // and high 25 with separator "" append "18~25°".
            textTo += AppState.weather.data.low + "~" + AppState.weather.data.high + "".concat(String.valueOf('\u00B0')) + splitChar_4;
        }

        // textIndex 1 needs multipleTxt to be non-null and textIndex 2 needs multipleTxt2 to be
        // non-null, since neither write is null-checked.
        if(textIndex == 1){
            multipleTxt.setText(textTo);
        }else{
            if(textIndex == 2){
                multipleTxt2.setText(textTo);
            }
        }

        // An empty result hides multipleTxt even when textIndex is 2, and this method does not make
        // it visible again for a non-empty result.
        if(TextUtils.isEmpty(textTo)){
            multipleTxt.setVisibility(View.GONE);
        }
    }

    /**
     * style picks a typeface and a text-size unit, and size is the text size in that unit. Each
     * typeface is loaded from assets the first time its style is used and then reused from its
     * field. A null target does nothing.
     */
    private void setFont(int style, int size, TextView target){
        if (target != null)
        {
            switch (style)
            {
                // Styles 0 and 1 set the size in dip, which ignores the user's font scale, while
                // styles 8 to 13 use sp, which follows it.
                case 0:
                    if (bebasTypeface == null) {
                        bebasTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/BebasNeue.otf");
                    }
                    target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                    target.setTypeface(bebasTypeface);
                    break;
                case 1:
                    if (helveticaTypeface == null) {
                        helveticaTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/helvetica_neue_ultralight.ttf");
                    }
                    target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                    target.setTypeface(helveticaTypeface);

                    break;
                // Styles 2 to 7 load no typeface and leave target unchanged; each of them only
                // shows a short toast.
                case 2:
                    Toast.makeText(MyApplication.getAppContext(),"ziti 2",Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(MyApplication.getAppContext(),"ziti 3",Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(MyApplication.getAppContext(),"ziti 4",Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(MyApplication.getAppContext(),"ziti 5",Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Toast.makeText(MyApplication.getAppContext(),"ziti 6",Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    Toast.makeText(MyApplication.getAppContext(),"ziti 7",Toast.LENGTH_SHORT).show();
                    break;
                case 8: // designer notes
                    if (designerNotesTypeface == null) {
                        designerNotesTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/designer_notes.ttf");
                    }
                    target.setTextSize(TypedValue.COMPLEX_UNIT_SP ,size);
                    target.setTypeface(designerNotesTypeface);
                    break;
                case 9: // display
                    if (displayTypeface == null) {
                        displayTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/display_free_tfb.ttf");
                    }
                    target.setTextSize(TypedValue.COMPLEX_UNIT_SP ,size);
                    target.setTypeface(displayTypeface);
                    break;
                case 10: // honeyscript
                    if (honeyscriptTypeface == null) {
                        honeyscriptTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/honeyscript_light.ttf");
                    }
                    target.setTextSize(TypedValue.COMPLEX_UNIT_SP ,size);
                    target.setTypeface(honeyscriptTypeface);
                    break;
                case 11: // justmeagain
                    if (justmeTypeface == null) {
                        justmeTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/justmeagaindownhere.ttf");
                    }
                    target.setTextSize(TypedValue.COMPLEX_UNIT_SP ,size);
                    target.setTypeface(justmeTypeface);
                    break;
                case 12: // popstar
                    if (popstarTypeface == null) {
                        popstarTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/popstar_autograph.ttf");
                    }
                    target.setTextSize(TypedValue.COMPLEX_UNIT_SP ,size);
                    target.setTypeface(popstarTypeface);
                    break;
                case 13: // teenlite
                    if (teenliteTypeface == null) {
                        teenliteTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/teenlite.ttf");
                    }
                    target.setTextSize(TypedValue.COMPLEX_UNIT_SP ,size);
                    target.setTypeface(teenliteTypeface);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each view gets its own GestureDetector, since a detector tracks one touch sequence at a
     * time. Nothing is bound unless moveLayout is non-null. moveLayout gets the toggle listener,
     * dragView the drag listener, and inputPanel the fling listener together with inputText1 and
     * inputText2. indicatorOn and indicatorOff are passed to every gesture listener.
     */
    private void setupGestures(View moveLayout, View dragView, View inputPanel, View inputText1, View inputText2, int layoutId, View indicatorOn, View indicatorOff)
    {
        if(moveLayout != null)
        {
            // This detector's listener gets null for the second view, so it works on moveLayout
            // alone.
            GestureDetector gestureDetector = new GestureDetector(MyApplication.getAppContext(), new ScrollGestureListener(this, moveLayout, null, layoutId, indicatorOn, indicatorOff));
            moveLayout.setOnTouchListener(new ToggleTouchListener(this, gestureDetector));
            moveLayout.setClickable(true);
        }

        if((dragView != null) && (moveLayout != null))
        {
            // This one uses the same layout, id and indicators, with dragView as the second view.
            GestureDetector gestureDetector = new GestureDetector(MyApplication.getAppContext(), new ScrollGestureListener(this, moveLayout, dragView, layoutId, indicatorOn, indicatorOff));
            dragView.setOnTouchListener(new DragTouchListener(this, gestureDetector));
            dragView.setClickable(true);
        }

        if((inputPanel != null) && (moveLayout != null))
        {
            // This constructor also receives the two text views. c_2 passes inputTxt1 here both as
            // the panel and as the first text.
            GestureDetector gestureDetector = new GestureDetector(MyApplication.getAppContext(), new ScrollGestureListener(this, moveLayout, inputPanel, inputText1, inputText2, layoutId, indicatorOn, indicatorOff));
            inputPanel.setOnTouchListener(new FlingTouchListener(this, gestureDetector));
            inputPanel.setClickable(true);
        }
    }

    /**
     * Called only for layouts that do not use drag gestures. The whole card then takes the shutter
     * click.
     */
    private void bindClick(View target)
    {
        // clickable view listener
        target.setOnClickListener(new ShutterClickListener(this));
    }

    /**
     * Opens the share dialog through ShareDialogClickListener. target must be non-null.
     */
    private void bindSecondaryClick(View target){
        // clickable view listener
        target.setOnClickListener(new ShareDialogClickListener(this));
    }

    private void setTemperatureText(boolean withDegree)
    {
        // temperatureUnit 1 means Fahrenheit, so the stored Celsius value is converted first.
        int curTemp = AppState.temperatureUnit != 1 ? AppState.weather.data.curTemp : WeatherUtils.celsiusToFahrenheit((double) AppState.weather.data.curTemp);

        // For example, with unit 0 and curTemp 23, withDegree true gives "23°" and false gives
        // "23".
        if (temperatureNowTxt != null)
        {
            // withDegree adds the degree sign after the number.
            if (withDegree)
                temperatureNowTxt.setText(String.valueOf(curTemp) + '\u00B0' + "");
            else
                temperatureNowTxt.setText(String.valueOf(curTemp) + "");
        }
    }

    /**
     * With expand true, high and low go into maxTemperatureTxt and minTemperatureTxt, each with a
     * degree sign. With expand false, a single range is written, so low 18 and high 25 give
     * "18~25°". Values are written as stored, with no unit conversion, and exceptions are printed
     * and swallowed.
     */
    private void setHighLowText(boolean expand) {
        try {
            if (expand) {
                maxTemperatureTxt.setText(String.valueOf(AppState.weather.data.high) + '\u00B0');
                minTemperatureTxt.setText(String.valueOf(AppState.weather.data.low) + '\u00B0');
            } else {
                if (temperatureLimitsTxt != null)
                    temperatureLimitsTxt.setText(String.valueOf(AppState.weather.data.low) + '~' + AppState.weather.data.high + '\u00B0');
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when pm data exists and was shown. It returns false when the pm views are
     * absent, when weather data is absent, or when pm25 is -1, which stands for no data. Callers
     * use the result to decide whether the time or the icon takes the pm block's place. With no
     * data, keepSpace chooses INVISIBLE, which keeps the block's space, over GONE, which gives it up.
     * The first flag appends the level text after two spaces, but only when that text is non-empty
     * and the default locale language is "zh". The third flag shows the description row only when
     * AppState.language contains "CN".
     */
    private boolean updatePm(boolean withLevel, boolean keepSpace, boolean showDescription)
    {
        // All three of these must exist, the two pm views and the weather data, before anything is
        // written; otherwise nothing changes.
        if((pmLayout == null) || (pmTxt == null) || (AppState.weather == null || AppState.weather.data == null))
            return false;

        else
        {
            // no pm data.
            if(AppState.weather.data.pm25 == -1){
                // keepSpace is true for b_9 and the b layouts outside the nine-layout group, and
                // for c_1, c_6, c_7, c_8, c_15 and c_17.
                if(keepSpace){
                    pmLayout.setVisibility(LinearLayout.INVISIBLE);
                }else{
                    pmLayout.setVisibility(LinearLayout.GONE);
                }
            }else{
                // With level text "L" and pm25 80, this gives "80  L". The level is added only
                // when the default locale's language is exactly "zh".
                if((withLevel) && (AppState.weather.data.pm25LevelInfo != null) && (AppState.weather.data.pm25LevelInfo.length() > 0) && (Locale.getDefault().getLanguage().equals("zh")))
                    // Chinese with pm's level.
                    pmTxt.setText(String.valueOf(AppState.weather.data.pm25) + "  " + AppState.weather.data.pm25LevelInfo);
                else
                    // pm value only.
                    pmTxt.setText(String.valueOf(AppState.weather.data.pm25));

                // The two locale checks differ: the level text above follows Locale.getDefault,
                // while this row follows AppState.language. pmDescriptionLayout must exist
                // whenever pmDescriptionTxt does.
                if((showDescription) && (pmDescriptionTxt != null) && AppState.language.contains("CN")){
                    pmDescriptionLayout.setVisibility(View.VISIBLE);
                    pmDescriptionTxt.setText(AppState.weather.data.pm25LevelInfo);
                }else if(pmDescriptionTxt != null){
                    pmDescriptionLayout.setVisibility(View.GONE);
                }

                if(pmLayout != null){
                    pmLayout.setVisibility(LinearLayout.VISIBLE);
                }

                return true;
            }
            return false;
        }
    }

    /**
     * When withWeekday is true, the weekday is added after two spaces. Both formatters take seconds.
     */
    private void setTimeText(boolean withWeekday)
    {
        if (timeTxt != null)
        {
            if (withWeekday)
                timeTxt.setText(DateFormatter.formatShortDate(System.currentTimeMillis() / 1000) + "  " + DateFormatter.formatWeekday(System.currentTimeMillis() / 1000));
            else
                timeTxt.setText(DateFormatter.formatShortDate(System.currentTimeMillis() / 1000));
        }
    }

    /**
     * Returns true for a Celsius value of 1 or from 10 to 19. For example, 15 gives 1.5, which
     * lies in [1, 2), so the result is true; 20 gives 2.0 and 9 gives 0.9, both false; -12 gives
     * -1.2, also false. With temperatureUnit 1 it always returns false, so Fahrenheit cards always
     * get zero padding from the callers.
     */
    private static boolean startsWithOne(int temp)
    {
        if (AppState.temperatureUnit == 1) // fahrenheit
            return false;

        if (temp == 1)
            return true;
        else if ((temp / 10.0) >= 2 || (temp / 10.0) < 1)
            return false;
        else
            return true;
    }

    /**
     * An altitude of 0 is treated as no elevation. In that case keepSpace true hides the block but keeps
     * its space, and keepSpace false removes it. Otherwise the altitude is cast to int before "M" is
     * added, so a fractional value such as 123.7 shows as "123M".
     */
    private void setElevationVisibility(boolean keepSpace)
    {
        // elevation layout view
        if ((elevationLayout == null) || (elevationTxt == null))
            return;

        if (AppState.altitude == 0)
        {
            // keepSpace true is passed by b_22 and c_13; every other caller in renderLayout passes
            // false.
            elevationLayout.setVisibility(keepSpace ? LinearLayout.INVISIBLE : LinearLayout.GONE);
        }
        else
        {
            elevationLayout.setVisibility(LinearLayout.VISIBLE);
            elevationTxt.setText(String.valueOf((int)AppState.altitude) + "M");
        }
    }

    /**
     * dropCitySuffix is true for the chameleon card and for c_2.
     */
    private void setPlaceText(boolean dropCitySuffix) {
        try {
            // setText & optionally omit the city suffix.
            if (placeTxt != null) {
                String place = AppState.weather.data.cityName + "";
                // replaceAll takes a regular expression, and this single character has no special
                // meaning there, so every occurrence is removed.
                if (dropCitySuffix && place.contains("\u5e02"))
                    place = place.replaceAll("\u5e02", "");

                placeTxt.setText(ListUtils.formatPlaceName(place));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike most setters here, this one checks the weather data itself. curCodeInfo is preferred,
     * and when it is null or empty the general codeInfo is shown instead.
     */
    private void setWeatherDescription() {
        try {
            if(AppState.weather != null && AppState.weather.data != null){
                if (weatherDescriptionTxt != null){
                    weatherDescriptionTxt.setText(TextUtils.isEmpty(AppState.weather.data.curCodeInfo) ? AppState.weather.data.codeInfo : AppState.weather.data.curCodeInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * modelTag picks the icon set, and the resource name is "<package>:raw/<tag>_<curCode>", so
     * tag "b" with code 7 looks up raw resource b_7. getIdentifier returns 0 when no such resource
     * exists, and a background resource of 0 removes the image. curCode -1 leaves weatherImg
     * unchanged. AppState.weather.data must be non-null.
     */
    private void setWeatherIcon(String modelTag) {
        if (weatherImg != null && AppState.weather.data.curCode != -1) {
            int identifier = MyApplication.getAppContext().getResources().getIdentifier(String.valueOf(AppState.packageName) + ":raw/" + String.valueOf(modelTag) + "_" + AppState.weather.data.curCode, null, null);
            weatherImg.setBackgroundResource(identifier <= 0 ? 0 : identifier);
        }
    }

    // shows the water images on the side away from the touch point.
    static void toggleWaterImages(WeatherCardRenderer renderer, int sequence, View firstImage, View secondImage)
    {
        try {
            // When mOrientation is 6, the vertical touch position is compared with half the
            // screen height; otherwise the horizontal position is compared with half the width.
            // For example, a width of 1080 gives 540, and a touch at x 700 shows the second image
            // and hides the first.
            if (renderer.fragment.mOrientation == 6) {
                int half = AppState.screenHeight / 2;
                // Only b_1 and b_5 react; other layouts keep their images as they are. In the
                // vertical case, a touch above the middle of the screen shows the second image.
                switch (sequence) {
                    case R.layout.model_b_1_layout:
                    case R.layout.model_b_5_layout:
                        if (renderer.touchLocation[1] < half && firstImage != null && secondImage != null) {
                            firstImage.setVisibility(View.INVISIBLE);
                            secondImage.setVisibility(View.VISIBLE);
                            break;
                        }
                        firstImage.setVisibility(View.VISIBLE);
                        secondImage.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
            } else {
                int half = AppState.screenWidth / 2;
                switch (sequence) {
                    case R.layout.model_b_1_layout:
                    case R.layout.model_b_5_layout:
                        if (renderer.touchLocation[0] > half && firstImage != null && secondImage != null) {
                            firstImage.setVisibility(View.INVISIBLE);
                            secondImage.setVisibility(View.VISIBLE);
                            break;
                        }
                        firstImage.setVisibility(View.VISIBLE);
                        secondImage.setVisibility(View.INVISIBLE);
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
     * The dialog opens with item 0 checked, so helloText starts as that same entry. Below API
     * level 11 nothing is shown, because the Builder constructor that takes a theme was added in
     * that level.
     */
    static void showHelloDialog(WeatherCardRenderer renderer, TextView target)
    {
        String[] helloArray = MyApplication.getAppContext().getResources().getStringArray(R.array.hello_array);
        renderer.helloText = helloArray[0];
        if (Build.VERSION.SDK_INT > 10) {
            renderer.singleChoiceDialog = new AlertDialog.Builder(renderer.fragment.getActivity(), AlertDialog.THEME_HOLO_DARK)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setSingleChoiceItems(R.array.hello_array, 0, new ChoiceDialogListener(renderer, helloArray))
                    .setPositiveButton(R.string.alert_dialog_ok, new ChoiceTextListener(renderer, target))
                    .setNegativeButton(R.string.cancel, new SingleChoiceDismissListener(renderer)).create();
            renderer.singleChoiceDialog.show();
        }
    }

    /**
     * Text already on firstLine takes precedence over defaultText, with secondLine's text appended
     * directly and no separator. secondLine is read only when firstLine has text. The OK button
     * hands the edit field, target and both lines to InputConfirmListener, and the keyboard toggle
     * is scheduled after show.
     */
    static void showDescriptionDialog(WeatherCardRenderer renderer, View target, String defaultText, TextView firstLine, TextView secondLine)
    {
        View dialogView = LayoutInflater.from(renderer.fragment.getActivity()).inflate(R.layout.dialog_description, null);
        EditText descriptionEdit = (EditText) dialogView.findViewById(R.id.descriptionEdit);
        // prefer the text already shown over the default text
        if (!TextUtils.isEmpty(firstLine.getText().toString())) {
            defaultText = firstLine.getText().toString();
            if (!TextUtils.isEmpty(secondLine.getText().toString())) {
                defaultText = defaultText + secondLine.getText().toString();
            }
        }
        descriptionEdit.setText(defaultText);
        renderer.descriptionDialog = new AlertDialog.Builder(renderer.fragment.getActivity(), AlertDialog.THEME_HOLO_DARK).setView(dialogView)
                .setPositiveButton(R.string.alert_dialog_ok, new InputConfirmListener(renderer, descriptionEdit, target, firstLine, secondLine))
                .setNegativeButton(R.string.cancel, new DescriptionDismissListener(renderer)).create();
        renderer.descriptionDialog.show();
        DeviceInfo.scheduleKeyboardToggle();
    }

    // share or near place lists shown.
    public final void showShareDialog()
    {
        // Nothing is shown unless a custom location is allowed (AppState.customLocationEnabled, pref
        // "customelocation"). requestWindowFeature has to be called
        // before show.
        if(AppState.customLocationEnabled)
        {
            // A new dialog is built on every call, using AppState.nearPlace, the fragment and the
            // shared ImageLoader. The field keeps only the latest one.
            shareDialog = new NearPlaceDialog(fragment.getActivity(), AppState.nearPlace, this.fragment, imageLoader);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.show();
        }
    }

    /**
     * The style code is a family prefix chosen by AppState.modelIndex plus currentIndex modulo
     * length, so modelIndex 1, index 7 and length 5 give "b2". length must be non-zero, and a
     * modelIndex outside 0 to 4 leaves the code unchanged.
     */
    public final void updateStyleCode(int currentIndex, int length){
        if(AppState.modelIndex == 0){
            this.styleCode = "c"+(currentIndex % length);
        }else if(AppState.modelIndex == 1) {
            this.styleCode = "b" + (currentIndex % length);
        }else if(AppState.modelIndex == 2){
            this.styleCode = "f" + (currentIndex % length);
        }else if(AppState.modelIndex == 3){
            this.styleCode = "ch" + (currentIndex % length);
        }else if(AppState.modelIndex == 4){
            this.styleCode = "face" + (currentIndex % length);
        }
    }

    /**
     * An empty code is filled with the family prefix and 0, or "temp0" for a modelIndex outside 0
     * to 4. The filled code is kept for later calls.
     */
    public final String getStyleCode(){
        if(TextUtils.isEmpty(styleCode)){
            if(AppState.modelIndex == 0){
                this.styleCode = "c" + 0;
            }else if(AppState.modelIndex == 1){
                this.styleCode = "b" + 0;
            }else if(AppState.modelIndex == 2){
                this.styleCode = "f" + 0;
            }else if(AppState.modelIndex == 3){
                this.styleCode = "ch"+ 0;
            }else if(AppState.modelIndex == 4){
                this.styleCode = "face"+ 0;
            }else{
                this.styleCode = "temp" + 0;
            }
        }

        return styleCode;
    }

    /**
     * Returns the live map, or null before clearViewCache first runs.
     */
    public final HashMap<Integer, View> getViewCache(){
        return this.viewCache;
    }

    /**
     * Only c_3, c_6, c_9 and c_14 have header layouts, and every other sequence stores a null
     * entry. A null inflater adds nothing. viewCache must already exist, so clearViewCache has to
     * run first.
     */
    public final void inflateHeader(int sequence, LayoutInflater inflater)
    {
        View viewCached = null;
        if(inflater != null){
            switch (sequence) {
                case R.layout.model_c_3_layout:
                    viewCached = inflater.inflate(R.layout.model_c_3_h_layout, null);
                    break;
                case R.layout.model_c_6_layout:
                    viewCached = inflater.inflate(R.layout.model_c_6_h_layout, null);
                    break;
                case R.layout.model_c_9_layout:
                    viewCached = inflater.inflate(R.layout.model_c_9_h_layout, null);
                    break;
                case R.layout.model_c_14_layout:
                    viewCached = inflater.inflate(R.layout.model_c_14_h_layout, null);
                    break;
            }

            viewCache.put(sequence, viewCached);
        }
    }

    /**
     * Returns null for a missing entry, and also when viewCache has not been created yet, because
     * the exception from the lookup is swallowed.
     */
    public final View getCachedView(int seq){
        View v = null;

        try{
            v = viewCache.get(seq);
        }catch (Exception e){}

        return v;
    }

    /**
     * Only sequence -1 assigns drawables, and any other value leaves every button as it was.
     * hasFrontCamera chooses between the switch selector and a fixed image for devices without a
     * front camera. For -1, all ten views must be non-null.
     */
    public static void setButtonBackgrounds(Button camera, CheckBox flash, Button switchCamera, Button album,
                                            Button settings, Button close, Button hd, Button share,
                                            Button shareMore, Button config, int sequence, boolean hasFrontCamera)
    {
        switch (sequence)
        {
            case -1:
                camera.setBackgroundResource(R.drawable.btn_camera_selector);
                flash.setBackgroundResource(R.drawable.chk_flash_selector);
                if (hasFrontCamera)
                    switchCamera.setBackgroundResource(R.drawable.btn_camera_switch_selector);
                else
                    switchCamera.setBackgroundResource(R.drawable.btn_switch_no_front_normal);

                album.setBackgroundResource(R.drawable.btn_album_upload_selector);
                settings.setBackgroundResource(R.drawable.btn_set_selector);

                close.setBackgroundResource(R.drawable.btn_back_selector);
                hd.setBackgroundResource(R.drawable.btn_hd_selector);
                share.setBackgroundResource(R.drawable.btn_share_weixin_selector);
                shareMore.setBackgroundResource(R.drawable.btn_fx_selector);
                config.setBackgroundResource(R.drawable.btn_set_selector);
                break;

            default:
                break;
        }
    }

    /**
     * The fade goes from 30% to full opacity over 600 ms and repeats three times, so it plays four
     * times, 2400 ms in all. animating is set even when there is no inputTxt1.
     */
    public final void startFadeAnimation()
    {
        try {
            fadeAnimation = new AlphaAnimation(0.3F, 1.0F);
            fadeAnimation.setDuration(600);
            fadeAnimation.setRepeatCount(3);
            if (inputTxt1 != null) {
                inputTxt1.startAnimation(fadeAnimation);
            }

            animating = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the cache on the first call and empties it on later calls, keeping the same map
     * instance.
     */
    public final void clearViewCache(){
        if (viewCache != null)
            viewCache.clear();
        else
            viewCache = new HashMap<>();
    }

    /**
     * Delegates to the TemperatureView of the last b card that had one. An InterruptedException
     * from updateTemperature is printed and swallowed.
     */
    public final void animateTemperature(){
        if (tempView != null){
            try{
                tempView.updateTemperature();
            }catch (InterruptedException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the circle clock of the last b card that had one; otherwise it does nothing.
     */
    public final void animateCircleTime()
    {
        if (circleTimeView != null){
            circleTimeView.startTimer();
        }
    }

    // refreshes the timestamp views of the current timestamp layout.
    static void updateTimestamps(WeatherCardRenderer renderer)
    {
        // Modes map to layouts as follows: 5 is times_1, 0 is times_2, 1 is times_3, 2 is times_4,
        // 3 is times_5 and 4 is times_6. -1 and any other value refresh nothing. The formatters
        // receive milliseconds, as in renderLayout's timestamp cases.
        switch (renderer.timestampMode) {
            case 5:
                if (renderer.timestampTxt1 != null) {
                    renderer.timestampTxt1.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
                }
                break;
            case 0:
                if (renderer.timestampTxt2 != null) {
                    renderer.timestampTxt2.setText(DateFormatter.formatFullDateHour(System.currentTimeMillis()));
                }
                if (renderer.timestampTxtMm2 != null) {
                    renderer.timestampTxtMm2.setText(DateFormatter.formatMinuteField(System.currentTimeMillis()));
                }
                break;
            case 1:
                if (renderer.timestampTxt3 != null) {
                    renderer.timestampTxt3.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
                }
                break;
            case 2:
                if (renderer.timestampTxt4 != null) {
                    renderer.timestampTxt4.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
                }
                break;
            case 3:
                if (renderer.timestampTxt5 != null) {
                    renderer.timestampTxt5.setText(DateFormatter.formatFullDateHour(System.currentTimeMillis()));
                }
                if (renderer.timestampTxtMm5 != null) {
                    renderer.timestampTxtMm5.setText(DateFormatter.formatMinuteField(System.currentTimeMillis()));
                }
                break;
            case 4:
                if (renderer.timestampTxt6 != null) {
                    renderer.timestampTxt6.setText(DateFormatter.formatFullDateTime(System.currentTimeMillis()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Declared last but used by renderLayout. Only c renders assign it, so after a b or chameleon
     * render it still holds the last c card's view.
     */
    private LinearLayout timeLayout;
}
