/*
 * Upright seek bar. Width and height are swapped wherever the base SeekBar measures and lays out,
 * and the canvas is rotated before drawing. Touch handling is replaced, so progress comes straight
 * from the finger's height in the view. refreshThumb replays a size change so the base class
 * repositions its thumb.
 */
package com.melviza.weathercamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar turned upright: the minimum is at the bottom and the maximum at the top.
 */
public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passes the height as the width, so the base class lays its track along the long,
		// vertical side.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// super measured with the specs swapped, so its result is swapped back to give the view
		// its upright size.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas c) {
		// Rotating by -90 and then moving left by the height maps a point drawn at (x, y) to (y,
		// height - x), so progress 0 is drawn at the bottom and the maximum at the top.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled bar consumes nothing, so touches pass on to the parent.
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// The top gives max and the bottom gives 0. With max 100 and height 400, y 100
				// gives 100 - 25 = 75. Touches beyond the view are clamped into range by
				// setProgress.
				setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
				refreshThumb();
				break;
			default:
				break;
		}
		// Returns true for every action while enabled, so the bar keeps receiving the whole
		// gesture.
		return true;
	}

	/**
	 * Puts the thumb back where the current progress is after a change from code.
	 */
	public void refreshThumb() {
		// Replays a size change with the current size. onSizeChanged above swaps the values for
		// the base class, which then places the thumb for the current progress.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}
}
