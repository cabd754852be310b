package com.melviza.weathercamera.view;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melviza.lndq.R;

/**
 * Represents a checkable view.
 */
public class GPUFilterCheckBox extends LinearLayout {

	/** The icon. */
	private ImageView icon;

	/** The button. */
	private LinearLayout button;

	/** The checked and unchecked button res. */
	private int checkedButtonRes, uncheckedButtonRes,

	/** The checked icon res. */
	checkedIconRes,

	/** The unchecked icon res. */
	uncheckedIconRes;

	/** The checked. */
	boolean checked = false;
	
	/** The context. */
	private Context context;

	/**
	 * Instantiates a new gPUFilter check box.
	 * 
	 * @param context the context
	 * @param attrs the attrs
	 */
	public GPUFilterCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the children, so the findViewById calls below
		// work.
		inflater.inflate(R.layout.gpu_filter_checkbox, this);
		button = (LinearLayout) findViewById(R.id.button);
		icon = (ImageView) findViewById(R.id.src);
		// Must come after button and icon are found, because setChecked uses both. The resource
		// fields are 0 unless assigned.
		setChecked(false);
		setOnClickListener(new FilterToggleListener(this));
	}

	/**
	 * Sets the checked.
	 * 
	 * @param checked the new checked
	 */
	public final void setChecked(final boolean checked) {
		this.checked = checked;
		// Background resources switch in pairs, so button and icon always show the same state.
		if (checked) {
			button.setBackgroundResource(checkedButtonRes);
			icon.setBackgroundResource(checkedIconRes);
		} else {
			button.setBackgroundResource(uncheckedButtonRes);
			icon.setBackgroundResource(uncheckedIconRes);
		}
	}
}
