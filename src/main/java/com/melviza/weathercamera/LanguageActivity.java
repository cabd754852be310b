/*
 * Lets the user pick one of five interface languages. Five check boxes, each inside a clickable
 * row, act as a single-choice set driven by selectLanguage, which starts from AppState.language.
 * OK writes the chosen code to AppState, saves it under "curlanguage", calls LocaleUtil.setLocale
 * and finishes with RESULT_OK. Back finishes without a result.
 */
package com.melviza.weathercamera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.PrefsUtil;

public class LanguageActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView okButton;
	public CheckBox zhCheck, twCheck, enCheck, viCheck, jpCheck;
	private RelativeLayout zhLayout, twLayout, enLayout, viLayout, jpLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language_layout);
		zhCheck = (CheckBox) findViewById(R.id.chk_zh);
		zhCheck.setOnClickListener(this);
		twCheck = (CheckBox) findViewById(R.id.chk_tw);
		twCheck.setOnClickListener(this);
		enCheck = (CheckBox) findViewById(R.id.chk_en);
		enCheck.setOnClickListener(this);
		viCheck = (CheckBox) findViewById(R.id.chk_vi);
		viCheck.setOnClickListener(this);
		jpCheck = (CheckBox) findViewById(R.id.chk_jp);
		jpCheck.setOnClickListener(this);
		zhLayout = (RelativeLayout) findViewById(R.id.zh_layout);
		zhLayout.setOnClickListener(this);
		twLayout = (RelativeLayout) findViewById(R.id.tw_layout);
		twLayout.setOnClickListener(this);
		enLayout = (RelativeLayout) findViewById(R.id.en_layout);
		enLayout.setOnClickListener(this);
		viLayout = (RelativeLayout) findViewById(R.id.vi_layout);
		viLayout.setOnClickListener(this);
		jpLayout = (RelativeLayout) findViewById(R.id.jp_layout);
		jpLayout.setOnClickListener(this);
		okButton = (TextView) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		// AppState.language must be non-null here, and a code not among the five leaves every box
		// unchecked.
		selectLanguage(AppState.language);
	};

	@Override
	public void onClick(View v) {
		// A CheckBox toggles itself before onClick runs, so tapping the checked box unchecks it;
		// selectLanguage then re-checks it, keeping exactly one box checked.
		if (v == zhCheck || v == zhLayout) {
			selectLanguage("zh-CN");
		} else if (v == twCheck || v == twLayout) {
			selectLanguage("zh-TW");
		} else if (v == enCheck || v == enLayout) {
			selectLanguage("en");
		} else if (v == viCheck || v == viLayout) {
			selectLanguage("vi-VN");
		} else if (v == jpCheck || v == jpLayout) {
			selectLanguage("ja-JP");
		} else if (v == okButton) {
			// Takes the first checked box in this order; if none is checked, the old
			// AppState.language is kept but is still saved and applied again.
			try {
				if (zhCheck.isChecked()) {
					AppState.language = "zh-CN";
				} else if (twCheck.isChecked()) {
					AppState.language = "zh-TW";
				} else if (enCheck.isChecked()) {
					AppState.language = "en";
				} else if (viCheck.isChecked()) {
					AppState.language = "vi-VN";
				} else if (jpCheck.isChecked()) {
					AppState.language = "ja-JP";
				}
				// Saved before setLocale, so the choice persists even if applying the locale
				// throws; the catch still lets the screen close with RESULT_OK.
				PrefsUtil.putString("curlanguage", AppState.language);
				com.melviza.weathercamera.util.LocaleUtil.setLocale(AppState.language);
			} catch (Exception e) {
				e.printStackTrace();
			}
			setResult(RESULT_OK);
			finish();
		} else if (v == backLayout) {
			// No result is set, so the caller receives RESULT_CANCELED.
			finish();
		}
	}

	/**
	 * Checks exactly one box for a known code and clears the rest; an unknown code changes
	 * nothing.
	 */
	private void selectLanguage(String language) {
		if (language.equals("zh-CN")) {
			zhCheck.setChecked(true);
			twCheck.setChecked(false);
			enCheck.setChecked(false);
			viCheck.setChecked(false);
			jpCheck.setChecked(false);
		} else if (language.equals("zh-TW")) {
			zhCheck.setChecked(false);
			twCheck.setChecked(true);
			enCheck.setChecked(false);
			viCheck.setChecked(false);
			jpCheck.setChecked(false);
		} else if (language.equals("en")) {
			zhCheck.setChecked(false);
			twCheck.setChecked(false);
			enCheck.setChecked(true);
			viCheck.setChecked(false);
			jpCheck.setChecked(false);
		} else if (language.equals("vi-VN")) {
			zhCheck.setChecked(false);
			twCheck.setChecked(false);
			enCheck.setChecked(false);
			viCheck.setChecked(true);
			jpCheck.setChecked(false);
		} else if (language.equals("ja-JP")) {
			zhCheck.setChecked(false);
			twCheck.setChecked(false);
			enCheck.setChecked(false);
			viCheck.setChecked(false);
			jpCheck.setChecked(true);
		}
	};
}
