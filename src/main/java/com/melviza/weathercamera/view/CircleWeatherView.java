package com.melviza.weathercamera.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;

/**
 * Circle weather icon view.
 */
public class CircleWeatherView extends LinearLayout {

	/** The width. */
	private int offsetX, offsetY, width, step;
	
	/** The context. */
	private Context context;
	
	/** The icon. */
	private ImageView icon;
	
	/** The animator. */
	private ObjectAnimator animator;

	/**
	 * Instantiates a new circle weather view.
	 * 
	 * @param context            the context
	 * @param attrs            the attrs
	 */
	public CircleWeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * Instantiates a new circle weather view.
	 * 
	 * @param context            the context
	 */
	public CircleWeatherView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		final View v = LayoutInflater.from(context).inflate(
				R.layout.circleweather_view_layout, null);

		icon = (ImageView) v.findViewById(R.id.weather_img);
		this.addView(v);
		
		CurveBuilder builder = new CurveBuilder();
		builder.addValue(0);
		
		int hour = 1;
		width = (AppState.screenWidth - 20) / 24 * hour;
		offsetX = width/2;
		step = 15;
		offsetY = 5;
		// The segment uses fixed numbers and does not use the fields computed above.
		builder.addSegment(0,  155, -150 - 160, 290, 0);
		
		// ObjectAnimator needs API 11, so animator stays null on older versions.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			// The "buttonLoc" property resolves to a setter by reflection, so the name must match
			// that setter.
			animator = ObjectAnimator.ofObject(CircleWeatherView.this, "buttonLoc", new PointEvaluator(), builder.points.toArray());
			animator.setDuration(3000);
		}
	}

	/**
	 * Setter of the animated "buttonLoc" property: moves the weather icon to the point on the arc.
	 */
	public void setButtonLoc(PathPoint p) {
		icon.setTranslationX(p.x);
		icon.setTranslationY(p.y);
	}
}
