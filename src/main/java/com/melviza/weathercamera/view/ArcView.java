/*
 * Draws a thin white, anti-aliased outline arc near the top of the view, taking its width from
 * shared AppState values that depend on orientation.
 */
package com.melviza.weathercamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melviza.weathercamera.base.AppState;

public class ArcView extends View {

	private Context context;

    public ArcView(Context context) {
		super(context);
		this.context = context;
	}	
	
    public ArcView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    protected void onDraw(Canvas canvas){
    	Paint paint = new Paint();
    	paint.setColor(Color.WHITE);
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setAntiAlias(true);
    	// The width comes from shared AppState and depends on orientation.
    	int width = AppState.orientation == 6? AppState.screenWidth: AppState.templateAreaHeight;    	
    	RectF oval = new RectF(0,30, width, 120);
    	// Angles run clockwise from the positive x axis, so starting at 185 and sweeping 170
    	// traces the upper half of the oval, stopping 5 degrees short of each horizontal end.
    	canvas.drawArc(oval, 185, 170, false, paint);
    }
 }
