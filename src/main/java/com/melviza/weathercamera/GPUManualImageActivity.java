/*
 * Lets the user tune one picture by hand with four GPU filters (sharpen, saturation, brightness
 * and contrast) chained in one GPUImageFilterGroup. The bitmap comes from the "bmppath" extra.
 * Checking one of the four check boxes shows only that filter's seek bar. Moving a bar points a
 * FilterAdjuster at the matching filter and re-renders the view. The check boxes act as a
 * single-choice set, and OK shows the loading overlay before starting SaveFilterTask, while cancel
 * closes the screen without saving.
 */
package com.melviza.weathercamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.FilterAdjuster;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The activity is its own listener for clicks, check changes and seek bars, so each callback tells
 * its sources apart by comparing the view reference with the stored fields.
 */
public class GPUManualImageActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	private LinearLayout sharpenLayout, saturationLayout, brightnessLayout, contrastLayout, cancelLayout;
	private TextView filterText, okButton;

	GPUImageView gpuImage;

	/**
	 * Filter that the FilterAdjuster currently targets; it stays null until the first seek-bar
	 * change, and applyFilter treats that null as its cue to install the group.
	 */
	private GPUImageFilter currentFilter;
	/**
	 * Rebuilt by applyFilter whenever the target filter changes; onProgressChanged forwards raw
	 * progress to it and skips it while it is still null.
	 */
	private FilterAdjuster filterAdjuster;

	private CheckBox contrastCheck, brightnessCheck, saturationCheck, sharpenCheck;
	private SeekBar sharpenSeek, brightnessSeek, saturationSeek, contrastSeek;

	LinearLayout loadingLayout;
	private GPUImageSharpenFilter sharpenFilter;
	private GPUImageSaturationFilter saturationFilter;
	private GPUImageBrightnessFilter brightnessFilter;
	private GPUImageContrastFilter contrastFilter;
	/**
	 * Holds the four filters above in the order sharpen, saturation, brightness, contrast, and
	 * runs them in that order, so each filter works on the previous one's output; it is the only
	 * filter ever set on gpuImage.
	 */
	private GPUImageFilterGroup filterGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gpuimage_layout);

		Intent intent = getIntent();
		String path = intent.getStringExtra("bmppath");

		filterText = (TextView) findViewById(R.id.gpu_filter_txt);
		gpuImage = (GPUImageView) findViewById(R.id.gpuimage);
		cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
		okButton = (TextView) findViewById(R.id.ok_btn);
		contrastCheck = (CheckBox) findViewById(R.id.contrast_chk);
		contrastCheck.setText(R.string.contrast);
		brightnessCheck = (CheckBox) findViewById(R.id.brightness_chk);
		brightnessCheck.setText(R.string.bright);
		saturationCheck = (CheckBox) findViewById(R.id.saturation_chk);
		saturationCheck.setText(R.string.saturation);
		sharpenCheck = (CheckBox) findViewById(R.id.sharpen_chk);
		sharpenCheck.setText(R.string.shapen);
		contrastSeek = (SeekBar) findViewById(R.id.contrast_seek);
		brightnessSeek = (SeekBar) findViewById(R.id.brightness_seek);
		saturationSeek = (SeekBar) findViewById(R.id.saturation_seek);
		sharpenSeek = (SeekBar) findViewById(R.id.sharpen_seek);

		contrastSeek.setOnSeekBarChangeListener(this);
		brightnessSeek.setOnSeekBarChangeListener(this);
		saturationSeek.setOnSeekBarChangeListener(this);
		sharpenSeek.setOnSeekBarChangeListener(this);

		contrastLayout = (LinearLayout) findViewById(R.id.contrast_layout);
		// Each of the four tabs gets a quarter of the screen width by integer division, so a 1080
		// px screen gives 270 px per tab.
		contrastLayout.getLayoutParams().width = AppState.screenWidth / 4;
		contrastLayout.setOnClickListener(this);
		brightnessLayout = (LinearLayout) findViewById(R.id.brightness_layout);
		brightnessLayout.getLayoutParams().width = AppState.screenWidth / 4;
		brightnessLayout.setOnClickListener(this);
		saturationLayout = (LinearLayout) findViewById(R.id.saturation_layout);
		saturationLayout.getLayoutParams().width = AppState.screenWidth / 4;
		saturationLayout.setOnClickListener(this);
		sharpenLayout = (LinearLayout) findViewById(R.id.sharpen_layout);
		sharpenLayout.getLayoutParams().width = AppState.screenWidth / 4;
		sharpenLayout.setOnClickListener(this);

		cancelLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
		contrastCheck.setOnCheckedChangeListener(this);
		brightnessCheck.setOnCheckedChangeListener(this);
		saturationCheck.setOnCheckedChangeListener(this);
		sharpenCheck.setOnCheckedChangeListener(this);

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.VISIBLE);

		// Decodes the whole file on the UI thread; if it is missing or cannot be decoded, bmp is
		// null and the view is left without an image while the rest of the screen still works.
		Bitmap bmp = BitmapFactory.decodeFile(path);
		if (bmp != null) {
			gpuImage.setImage(bmp);
		}

		// post queues the runnable on the UI thread, so it runs only after onCreate has returned.
		gpuImage.post(new HideProgressRunnable(this));

		// Runs before the filters below exist, which works because onCheckedChanged touches only
		// views and moves no seek bar, so no filter is applied yet.
		saturationCheck.setChecked(true);
		
		sharpenFilter = new GPUImageSharpenFilter();
		// Only sharpen gets an explicit start value; the other three keep their constructor
		// defaults until a slider moves.
		sharpenFilter.setSharpness(2.0f);
		saturationFilter = new GPUImageSaturationFilter();
		brightnessFilter = new GPUImageBrightnessFilter();
		contrastFilter = new GPUImageContrastFilter();
		
		List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
		filters.add(sharpenFilter);
		filters.add(saturationFilter);
		filters.add(brightnessFilter);
		filters.add(contrastFilter);
		filterGroup = new GPUImageFilterGroup(filters);
		
		MobclickAgent.onEvent(this, "manual_filter");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar == contrastSeek) {
			applyFilter(contrastFilter);
		} else if (seekBar == brightnessSeek) {
			applyFilter(brightnessFilter);

		} else if (seekBar == saturationSeek) {
			applyFilter(saturationFilter);

		} else if (seekBar == sharpenSeek) {
			applyFilter(sharpenFilter);

		}
		if (filterAdjuster != null) {
			filterAdjuster.setProgress(progress);
		}
		gpuImage.requestRender();
	}

	/**
	 * Replaces the target only when the class differs, which works because the group holds one
	 * filter of each class. Trace: the first contrast move finds currentFilter null, so it sets
	 * the group and builds an adjuster. Further contrast moves match the class and keep that
	 * adjuster. A brightness move then differs, so a new adjuster for brightnessFilter takes over.
	 * A null argument never replaces an existing target.
	 */
	private void applyFilter(GPUImageFilter currentFilter) {
		// The image shows the whole group; a new slider only changes which filter is adjusted.
		if (this.currentFilter == null || (currentFilter != null && !this.currentFilter.getClass().equals(currentFilter.getClass()))) {
			gpuImage.setFilter(filterGroup);
			this.currentFilter = currentFilter;
			filterAdjuster = new FilterAdjuster(currentFilter);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onClick(View v) {
		// Only cancel and OK are handled here. For OK, the overlay is made visible before
		// SaveFilterTask starts, so it covers the screen while the task runs.
		if (v == cancelLayout) {
			finish();
		} else if (v == okButton) {
			loadingLayout.setVisibility(View.VISIBLE);
			new SaveFilterTask(this).execute();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == contrastCheck) {
			if (isChecked) {
				filterText.setText(R.string.contrast);
				tintCheckBox(contrastCheck, true);
				tintCheckBox(saturationCheck, false);
				tintCheckBox(sharpenCheck, false);
				tintCheckBox(brightnessCheck, false);
				contrastLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				brightnessLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				saturationLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				sharpenLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				contrastSeek.setVisibility(View.VISIBLE);
				brightnessSeek.setVisibility(View.GONE);
				sharpenSeek.setVisibility(View.GONE);
				saturationSeek.setVisibility(View.GONE);
			} else {
				contrastLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
			}
		} else if (buttonView == brightnessCheck) {
			if (isChecked) {
				filterText.setText(R.string.bright);
				tintCheckBox(contrastCheck, false);
				tintCheckBox(saturationCheck, false);
				tintCheckBox(sharpenCheck, false);
				tintCheckBox(brightnessCheck, true);
				brightnessLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				contrastLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				saturationLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				sharpenLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				contrastSeek.setVisibility(View.GONE);
				brightnessSeek.setVisibility(View.VISIBLE);
				sharpenSeek.setVisibility(View.GONE);
				saturationSeek.setVisibility(View.GONE);
			} else {
				brightnessLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
			}
		} else if (buttonView == saturationCheck) {
			if (isChecked) {
				filterText.setText(R.string.saturation);
				tintCheckBox(contrastCheck, false);
				tintCheckBox(saturationCheck, true);
				tintCheckBox(sharpenCheck, false);
				tintCheckBox(brightnessCheck, false);
				contrastLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				saturationLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				sharpenLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				brightnessLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				contrastSeek.setVisibility(View.GONE);
				brightnessSeek.setVisibility(View.GONE);
				sharpenSeek.setVisibility(View.GONE);
				saturationSeek.setVisibility(View.VISIBLE);
			} else {
				saturationLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
			}
		} else if (buttonView == sharpenCheck) {
			if (isChecked) {
				filterText.setText(R.string.shapen);
				tintCheckBox(contrastCheck, false);
				tintCheckBox(saturationCheck, false);
				tintCheckBox(sharpenCheck, true);
				tintCheckBox(brightnessCheck, false);
				contrastLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				sharpenLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				saturationLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				brightnessLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
				contrastSeek.setVisibility(View.GONE);
				brightnessSeek.setVisibility(View.GONE);
				sharpenSeek.setVisibility(View.VISIBLE);
				saturationSeek.setVisibility(View.GONE);
			} else {
				sharpenLayout.setBackgroundColor(Color.parseColor("#EFEFF5"));
			}
		}
	}
	/**
	 * Sets the checked state and the text colour together, so selection and highlight always
	 * agree; the setChecked call re-enters onCheckedChanged whenever the state actually changes.
	 */
	private static void tintCheckBox(CheckBox cb, boolean isChecked) {
		cb.setChecked(isChecked);
		if(isChecked) {
			cb.setTextColor(Color.parseColor("#11A9EB"));
		}
		else {
			cb.setTextColor(Color.parseColor("#8D8D8D"));
		}
	}

	@Override
	protected void onDestroy() {
		gpuImage.destroyDrawingCache();
		// After this, any later callback that reads gpuImage finds null.
		gpuImage = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below, so MobclickAgent sees a matching call for each state
		// change.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
