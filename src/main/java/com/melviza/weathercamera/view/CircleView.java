package com.melviza.weathercamera.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.MyApplication;

/**
 * Draw circle view.
 */
public class CircleView extends View {

	private Paint fillPaint;//fill color
	private Paint strokePaint;//stroke color
	
	private int fillColor;//fill color styled attribute
	
	//circle radius styled attribute
	private int radius;

	//stroke color styled attribute
	private int strokeColor;
	
	private int startAngle;//starting angle styled attribute
	
	private int sweepAngle;//sweep angle styled attribute
	
	//draw bounds rect
	private RectF bounds;
	
	/**
	 * Instantiates a new circle view.
	 * 
	 * @param context the context
	 * @param attrs the attrs
	 */
	public CircleView(Context context, AttributeSet attrs){
		super(context, attrs);
		
		//get attributes
		TypedArray a = 
		getContext().obtainStyledAttributes(attrs, R.styleable.circleview);
		
		//get the radius in density independent pixels
		radius = a.getInteger(R.styleable.circleview_cRadius, 0);
		
		// converts the radius to pixels
		Resources r = MyApplication.getAppContext().getResources();
		// Converts dp to pixels, rounding to nearest. 15 dp at density 1.5 gives 22.5 + 0.5, which
		// is 23.
		radius = (int)(radius * r.getDisplayMetrics().density + 0.5f);
		
		//fill color attribute
		fillColor = a.getColor(R.styleable.circleview_cFillColor, 0x00FFFFFF);
		
		//stroke color attribute
		strokeColor = a.getColor(R.styleable.circleview_cStrokeColor, Color.WHITE);
		
		//starting angle attribute
		startAngle = a.getInteger(R.styleable.circleview_cAngleStart, 0);
		
		//sweep angle attribute
		sweepAngle = a.getInteger(R.styleable.circleview_cAngleEnd, 360);
		
		//clean up
		a.recycle();
		
		//set up paint objects
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		// The 2 px stroke pairs with translate(1,1) and bounds shrunk by 2, keeping the outline
		// inside the view.
		strokePaint.setStrokeWidth(2f);
		strokePaint.setColor(strokeColor);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		// Depends on bounds set in onMeasure, so it must not run before measuring.
		canvas.translate(1,1); // slightly moves the figure to keep it visible on the canvas

		//set fill color
		fillPaint.setColor(fillColor);
		//draw
		canvas.drawArc(bounds, startAngle, sweepAngle, true, fillPaint);
		// The stroke is drawn after the fill so the outline stays on top. useCenter true makes a
		// wedge.
		canvas.drawArc(bounds, startAngle, sweepAngle, true, strokePaint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		
		//determines how to measure the layout
		int mWidthSpec = MeasureSpec.getMode(widthMeasureSpec);
		
		//get the width constraint that is set in the layout XML
		int widthConstraint = MeasureSpec.getSize(widthMeasureSpec);
		
		//summed width for all elements
		int totalWidth = 0;
		
		switch (mWidthSpec) {

		//the width size should be as big as the constraint
		case MeasureSpec.EXACTLY:
          totalWidth = widthConstraint;
          break;
		
          //use the constraint as well
		case MeasureSpec.AT_MOST:
          totalWidth = widthConstraint;
          break;
		
          //no constraint: no width
		case MeasureSpec.UNSPECIFIED:
          totalWidth = 0;
          break;

		default:
			totalWidth = 0;
			break;
		}
		
		//compute height
		
		//radius set by style or layout?
		if (radius == 0) {
			
			//height set to whole view in layout, but no radius style
			radius = totalWidth/2;
			// Once radius is 0, a derived value is stored in the field and reused on every later
			// measure. With width 200 and height AT_MOST, radius 100 resolves to a height of 200,
			// halved to 100.
			int totalHeight =	resolveSize(heightMeasureSpec)/2;
	
			//height should be at most radius
			if(totalHeight < radius)
			   radius = totalHeight;
		}
		
		//resolve draw bounds
		float dimension = (float)radius*2;
		// Example: radius 100 gives bounds 0..198 by 0..198.
		bounds = new RectF(0, 0, dimension-2, dimension-2);
		
		setMeasuredDimension(totalWidth, resolveSize(heightMeasureSpec));
	}

	/**
	 * Resolve size.
	 * 
	 * @param measureSpec the measure spec
	 * @return the int
	 */
	private int resolveSize(int measureSpec){//get the mode and sizes from the specification
		// Takes one argument, so it overloads View.resolveSize(int, int) rather than replacing it.
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int resolvedSize = 0;
		
		switch(specMode) {
		
		 //get only as much as we need
		 case MeasureSpec.AT_MOST:
			 // AT_MOST uses the diameter and ignores specSize, so it can exceed the parent's
			 // limit.
			 resolvedSize = radius*2;
		     break;
		 
		 //get exactly what is specified
		 case MeasureSpec.EXACTLY:
			 resolvedSize = specSize;
		     break;
		
		 //no size when unspecified
		 case MeasureSpec.UNSPECIFIED:
			 // UNSPECIFIED yields 0, so an unconstrained parent sees an empty height.
			 resolvedSize = 0;
		     break;
		}
		
		return resolvedSize;
	}
}
