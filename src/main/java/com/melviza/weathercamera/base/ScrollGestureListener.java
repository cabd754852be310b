/*
 * Drives one draggable widget on the camera overlay from a GestureDetector. onScroll adds each
 * vertical move to renderer.touchOffset and reads the widget's screen position into
 * renderer.touchLocation. It then shifts the widget in steps of up to 25 px within limits set by
 * renderer.fragment.mOrientation, and calls toggleWaterImages. onSingleTapUp opens the share
 * dialog or focuses the camera, and for two layouts also opens a text dialog. onDown always
 * returns true so the detector keeps reporting the gesture.
 */
package com.melviza.weathercamera.base;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.util.PrefsUtil;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	private View widgetView;
	private View indicator;
	private int mode;
	private View indicatorOn;
	private View indicatorOff;
	private View inputPanel;
	private View inputText1;
	private View inputText2;

	/**
	 * The finger must have moved more than this many pixels from the gesture's start in the drag
	 * direction before a step is made; it also widens the edge margins in orientations 3 and 9.
	 */
	private int gap = 12;

	final WeatherCardRenderer renderer;

	/**
	 * This form sets indicator, so taps open the share dialog, and leaves inputPanel null, so the
	 * layout dialogs never open; when indicatorOn is given it starts shown and indicatorOff
	 * hidden.
	 */
	public ScrollGestureListener(WeatherCardRenderer renderer, View layoutView, View viewIndicator, int mode,
								 View indicatorOn, View indicatorOff) {
		this.renderer = renderer;
		widgetView = layoutView;
		indicator = viewIndicator;
		this.mode = mode;
		this.indicatorOn = indicatorOn;
		this.indicatorOff = indicatorOff;
		if (indicatorOn != null) {
			indicatorOn.setVisibility(View.VISIBLE);
			if (indicatorOff != null) {
				indicatorOff.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * indicator stays null here, so a tap focuses the camera instead. inputText1 and inputText2 must
	 * be TextViews because onSingleTapUp casts them.
	 */
	public ScrollGestureListener(WeatherCardRenderer renderer, View layoutView, View inputPanel, View inputText1,
								 View inputText2, int mode, View indicatorOn, View indicatorOff) {
		this.renderer = renderer;
		widgetView = layoutView;
		this.inputPanel = inputPanel;
		indicator = null;
		this.inputText1 = inputText1;
		this.inputText2 = inputText2;
		this.mode = mode;
		this.indicatorOn = indicatorOn;
		this.indicatorOff = indicatorOff;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		if (indicator != null) {
			renderer.showShareDialog();
		} else {
			renderer.fragment.focusAndTakePicture();
		}
		if (inputPanel != null) {
			// Extra tap actions for two layouts. c_15 opens the text dialog with a default phrase,
			// and c_2 opens the hello dialog and resets its hint preference flag.
			if (mode == R.layout.model_c_15_layout) {
				WeatherCardRenderer.showDescriptionDialog(renderer, inputPanel,
						MyApplication.getAppContext().getString(R.string.what_a_lovely_day),
						(TextView) inputText1,
						(TextView) inputText2);
			} else if (mode == R.layout.model_c_2_layout) {
				WeatherCardRenderer.showHelloDialog(renderer, (TextView) inputText1);
				PrefsUtil.putBoolean("c_2_input1_onclick", false);
			}
		}

		return super.onSingleTapUp(e);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		// distanceY is the previous y minus the current y, so a downward drag adds to touchOffset.
		renderer.touchOffset += -distanceY;
		try {

			// touchLocation receives the widget's screen position as {x, y} in pixels.
			widgetView.getLocationOnScreen(renderer.touchLocation);

			// Moves the dragged widget in 25px steps, kept within the bounds of the current layout
			switch (renderer.fragment.mOrientation) {
				// In the turned orientations the limits test the screen x coordinate,
				// touchLocation[0], though the move is still offsetTopAndBottom.
				case 3:

					// Model 2 keeps the widget fixed while turned.
					if (AppState.modelIndex != 2) {
						// touchOffset > touchOffset + distanceY holds exactly when distanceY is
						// negative, a downward move since the last event: last y 100 and new y 110
						// give distanceY -10.
						if (renderer.touchOffset > renderer.touchOffset + distanceY
								&& e2.getY() - e1.getY() > gap
								&& renderer.touchLocation[0] > widgetView
								.getHeight() + gap) {
							widgetView.offsetTopAndBottom(25);
							widgetView.invalidate();
						} else if (renderer.touchOffset < renderer.touchOffset + distanceY
								&& e1.getY() - e2.getY() > gap
								&& renderer.touchLocation[0] < AppState.screenWidth + 3) {
							widgetView.offsetTopAndBottom(-25);
							widgetView.invalidate();
						}
					}
					break;

				case 9:

					if (AppState.modelIndex != 2) {
						if (renderer.touchOffset > renderer.touchOffset + distanceY
								&& e2.getY() - e1.getY() > gap
								&& renderer.touchLocation[0] < AppState.screenWidth
								- widgetView.getHeight() - gap) {
							widgetView.offsetTopAndBottom(25);
							widgetView.invalidate();
						} else if (renderer.touchOffset < renderer.touchOffset + distanceY
								&& e1.getY() - e2.getY() > gap
								&& renderer.touchLocation[0] > 3) {
							widgetView.offsetTopAndBottom(-25);
							widgetView.invalidate();
						}
					}
					break;

				case 6:
					// fromTop is the widget's bottom edge on screen and maxTop the lowest it may
					// reach: screenHeight 1920, bottomBarHeight 200 and topOffset 100 give 1620,
					// so from 1610 the step shrinks to 10 px.
					int fromTop = renderer.touchLocation[1] + widgetView.getHeight();
					int maxTop = (AppState.screenHeight
							- AppState.bottomBarHeight - renderer.fragment.topOffset);

					if (renderer.touchOffset > renderer.touchOffset + distanceY
							&& e2.getY() - e1.getY() > gap
							&& fromTop < maxTop) {
						if (fromTop < maxTop - 25) {
							widgetView.offsetTopAndBottom(25);
						} else {
							widgetView.offsetTopAndBottom(maxTop - fromTop);
						}
						widgetView.invalidate();
					} else if (renderer.touchOffset < renderer.touchOffset + distanceY
							&& e1.getY() - e2.getY() > gap
							&& renderer.touchLocation[1] > AppState.headerHeight
							+ renderer.fragment.topOffset) {
						// Upward steps are a full 25 px, so the top edge may stop up to 24 px
						// above headerHeight + topOffset.
						widgetView.offsetTopAndBottom(-25);
						widgetView.invalidate();
					}
					break;
				default:
					break;
			}

			// Runs on every scroll event, whether or not the widget moved.
			WeatherCardRenderer.toggleWaterImages(renderer, mode, indicatorOn, indicatorOff);

		} catch (Exception e3) {
			// Any failure is printed and the event still counts as handled.
			e3.printStackTrace();
		}

		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Example: start y 500 and end y 350 give 150, more than 120, so true; nothing else is
		// done with the fling.
		if (e1.getY() - e2.getY() > 120.0f) {
			return true;
		} else {
			return e1.getY() - e2.getY() < -120.0f;
		}
	}
}
