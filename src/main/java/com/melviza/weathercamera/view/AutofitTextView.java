package com.melviza.weathercamera.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.melviza.weathercamera.base.AppState;

public class AutofitTextView extends TextView {

	/** The precision. */
	private float minTextSize, maxTextSize, precision;
	
	/** The paint. */
	private Paint paint;
	
	/** The default text size. */
	private static int defaultTextSize = 20;
	
	/**
	 * Instantiates a new autofit text view.
	 * 
	 * @param context the context
	 */
	public AutofitTextView(Context context) {
		super(context);
		updateDefaults();
		initialize();
	}

	/**
	 * Instantiates a new autofit text view.
	 * 
	 * @param context the context
	 * @param attrs the attrs
	 */
	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateDefaults();
		initialize();
	}

	/**
	 * Update defaults.
	 */
	private static void updateDefaults() {
		// The field is static, so every instance picks up the newest screen height.
		if (AppState.screenHeight > 960) 
			defaultTextSize = 40;
		else
			defaultTextSize = 20;
	}
	
	/**
	 * Initialize.
	 */
	private void initialize() {
		minTextSize = defaultTextSize;
		// The size from XML or the theme becomes the upper bound for shrinking.
		maxTextSize = getTextSize();
		precision = 0.5f;
		paint = new Paint();
	}

	/**
	 * Resize text.
	 * 
	 * @param text the text
	 * @param textWidth the text width
	 */
	private void resizeText(String text, int textWidth) {
		if (textWidth > 0) {
			Context context = getContext();
			Resources r = Resources.getSystem();
			// The search fits text inside the padding, not the full view width.
			int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
			float trySize = maxTextSize;
			float step = maxTextSize;

			if (context != null)
				r = context.getResources();

			paint.set(this.getPaint());
			paint.setTextSize(trySize);
			// Text that already fits keeps maxTextSize.
			if (paint.measureText(text) > availableWidth) {//only size down if needed
				// Bisects between 0 and maxTextSize until the gap falls below 0.5 px. From 40,
				// that takes about 7 halvings.
				trySize = 0;

				// binary search between trySize (low) and step (high)
				while (true) {
					float midSize = (trySize + step) / 2f;
					// With COMPLEX_UNIT_PX, applyDimension returns midSize unchanged.
					paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, midSize, r.getDisplayMetrics()));
					float measureText = paint.measureText(text);
					if ((step - trySize) >= precision) {
						if (measureText > availableWidth) {
							step = midSize;
							continue;
						}
						if (measureText < availableWidth) {
							trySize = midSize;
							continue;
						}
						// An exact width match ends the search at midSize.
						trySize = midSize;
					}
					// The floor may leave text wider than the view.
					if (trySize < minTextSize)	trySize = minTextSize;
					break;
				}
			}
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		super.onTextChanged(text, start, before, after);	
		// Before layout, getWidth() is 0, so resizeText skips.
		resizeText(text.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A height-only change cannot affect the fit.
		if (w != oldw) 
			resizeText(getText().toString(), w);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		resizeText(getText().toString(), width);
	}
	
}
