/*
 * Shows and stores the temperature unit as one check box: checked stands for
 * AppState.temperatureUnit 0 and unchecked for 1.
 */
package com.melviza.weathercamera;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.PrefsUtil;

public class UnitActivity extends Activity {

	private LinearLayout backLayout;
	private TextView okButton;
	CheckBox tempUnitCheck;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.units_layout);
		tempUnitCheck = (CheckBox) findViewById(R.id.chk_temp_unit);
		okButton = (TextView) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(new ConfirmClickListener(this));
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new UnitFinishClickListener(this));
		// Any value other than 0 leaves the box unchecked.
		if (AppState.temperatureUnit == 0) {
			tempUnitCheck.setChecked(true);
		} else {
			tempUnitCheck.setChecked(false);
		}
	}

	/**
	 * Maps the box back to 0 or 1, updates AppState and persists the value under "curtempunits";
	 * being package-private, it is callable from other classes in this package.
	 */
	void saveTempUnit() {
		if (tempUnitCheck.isChecked()) {
			AppState.temperatureUnit = 0;
		} else {
			AppState.temperatureUnit = 1;
		}
		PrefsUtil.putInt("curtempunits", AppState.temperatureUnit);
	}
}
