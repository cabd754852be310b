package com.melviza.weathercamera.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.DateFormatter;

/**
 * Circle time layout view.
 */
public class CircleTimeView extends LinearLayout {

	/** The context. */
	private Context context;
	
	/** The time text. */
	TextView timeText;


	/** The x offset. */
	private int offsetX;
	
	/** The y offset. */
	private int offsetY;
	
	/** The width. */
	private int width;
	
	
	private int step;
	
	
	/** The handler. */
	private Handler handler = new CircleTimeHandler(this);
	
	
	
	/** The time view. */
	private LinearLayout timeLayout;
	
	/** The animator. */
	private ObjectAnimator animator;
	
	/**
	 * Instantiates a new circle time view.
	 * 
	 * @param context the context
	 * @param attrs the attrs
	 */
	public CircleTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * Instantiates a new circle time view.
	 * 
	 * @param context the context
	 */
	public CircleTimeView(Context context) {
		super(context);	
		this.context = context;
		initViews();
	}

	/**
	 * Inits the views.
	 */	
	private void initViews() {	
		final View v = LayoutInflater.from(context).inflate(R.layout.circle_time_layout, null);
		timeLayout = (LinearLayout) v.findViewById(R.id.time_layout);
		timeText = (TextView) v.findViewById(R.id.time_txt);
		// Hidden at first. Only the layout takes part in the animation set up below.
		timeText.setVisibility(View.INVISIBLE);
		this.addView(v);
		
		CurveBuilder builder = new CurveBuilder();
		builder.addValue(30);

		/* Position on the arc depends on the current hour */
		int hour = Integer.valueOf(DateFormatter.formatHour( System.currentTimeMillis() / 1000L));
		// Division happens before multiplication. screenWidth 500 gives 480/24 = 20, and at 10
		// o'clock the width is 200.
		width = (AppState.screenWidth - 20) / 24 * hour;
		offsetX = width/2;
		
		// Hours outside 1..23, such as 0, match no case and leave step and offsetY at 0.
		switch (hour) {
			case 1: case 2: case 3:  case 4:  {
				  step = 15;
				  offsetY = 5;		
				  break;
				  }
			case 5: case 6: {		
				  step = 10;
					offsetY = -5;

				  break;
				  }
			case 7: case 8: case 9: { 			
				  step = 5;
					offsetY = -5;

				  break;
				  }
			case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: { 
				step = 3;
				offsetY = -10;
				break; 
			}
			case 18: case 19: case 20: {	
				step = 10;
				offsetY = -15;
				break; 
			}
			case 21: { 
				step = 15;
				offsetY = -25;
				break; 
			}
			case 22: case 23: {
				step = 25;
				offsetY = -25;
				break; 
			}
		}
		builder.addSegment(30,  offsetX, offsetY, width, step);
		
		// ObjectAnimator needs API 11. Below that the layout is hidden and animator stays null.
		if (android.os.Build.VERSION.SDK_INT < 11) {
			timeLayout.setVisibility(View.GONE);
			return;
		}
		
		// ObjectAnimator finds the setter for "buttonLoc" by reflection, so the name and the
		// setter must change together.
		animator = ObjectAnimator.ofObject(CircleTimeView.this, "buttonLoc", new PointEvaluator(), builder.points.toArray());

		animator.setDuration(1000);		
	}
	
	/**
	 * Setter of the animated "buttonLoc" property: moves the time layout to the point on the arc.
	 */
	public void setButtonLoc(PathPoint p) {
		timeLayout.setTranslationX(p.x);
		timeLayout.setTranslationY(p.y);
	}

	/**
	 * Start timer.
	 */
	public final void startTimer() {
		// Uses the same API check as initViews, because animator is null below API 11.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			animator.start();
			// Message 1 fires after 1000 ms, which matches the animation duration.
			handler.sendEmptyMessageDelayed(1, 1000);	
		}
	}
}
