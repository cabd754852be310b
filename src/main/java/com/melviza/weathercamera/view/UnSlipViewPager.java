/*
 * ViewPager that can stop reacting to finger drags. Once disableSwipe has run, both touch handlers
 * return false without calling the parent, because the && short-circuits, so touches go to child
 * views or back up the hierarchy. Nothing turns swiping back on.
 */
package com.melviza.weathercamera.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose paging by touch can be switched off with disableSwipe(). Pages still change
 * through setCurrentItem.
 */
public class UnSlipViewPager extends ViewPager {

	private boolean swipeEnabled = true;

	public UnSlipViewPager(Context context) {
		super(context);
	}

	public UnSlipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void disableSwipe() {
		swipeEnabled = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return swipeEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return swipeEnabled && super.onTouchEvent(event);
	}
}
