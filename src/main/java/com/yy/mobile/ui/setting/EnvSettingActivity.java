/*
 * Lets the user choose the URI and service environments, shown as dev or product, through two
 * radio groups. The screen starts from the current Env values and shows a service type number for
 * the chosen service setting. It writes both choices back to Env in `onPause`, so a choice takes
 * effect only once the screen is paused. A shared radio listener handles changes in both groups.
 */
package com.yy.mobile.ui.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.Env;

public class EnvSettingActivity extends BaseActivity {
	private RadioGroup				mUriSettingRg;
	private RadioGroup				mSvcSettingRg;
	private EditText				mSvcTypeEdit;

	/**
	 * The two setting fields are package-private, so code in the same package, such as the radio
	 * listener, can read and change them before `onPause` saves them.
	 */
	Env.UriSetting					mUriSetting;
	Env.SvcSetting					mSvcSetting;
	/**
	 * One listener serves both groups; it is created during field initialization with this
	 * activity.
	 */
	private RadioGroup.OnCheckedChangeListener	mRadioButtonOnCheckListener	= new EnvSettingRadioListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_env);
		initView();
	}

	private void initView() {
		mUriSettingRg = (RadioGroup) findViewById(R.id.uri_setting_rg);
		// The listener is attached before the buttons below are checked, so those `setChecked`
		// calls can already reach it.
		mUriSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
		RadioButton uri_dev_rb = (RadioButton) findViewById(R.id.uri_dev_rb);
		RadioButton uri_product_rb = (RadioButton) findViewById(R.id.uri_product_rb);

		mSvcSettingRg = (RadioGroup) findViewById(R.id.svc_type_setting_rg);
		mSvcSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
		RadioButton svc_dev_rb = (RadioButton) findViewById(R.id.svc_dev_rb);
		RadioButton svc_product_rb = (RadioButton) findViewById(R.id.svc_product_rb);
		mSvcTypeEdit = (EditText) this.findViewById(R.id.svc_type_et);

		mUriSetting = Env.getInstance().getUriSetting();
		// A value that is neither Dev nor Product leaves every button in the group unchecked.
		if (mUriSetting == Env.UriSetting.Dev) {
			uri_dev_rb.setChecked(true);
		} else {
			if (mUriSetting == Env.UriSetting.Product) {
				uri_product_rb.setChecked(true);
			}
		}

		mSvcSetting = Env.getInstance().getSvcSetting();
		if (mSvcSetting == Env.SvcSetting.Dev) {
			svc_dev_rb.setChecked(true);
		} else {
			if (mSvcSetting == Env.SvcSetting.Product) {
				svc_product_rb.setChecked(true);
			}
		}

		// Fills the service type field to match the loaded service setting.
		updateView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both settings are written every time the screen pauses, even when nothing changed.
		applySetting();
	}

	/**
	 * Package-private so it can be called again after the service setting changes. For a value
	 * that is neither Dev nor Product, the field keeps its current text.
	 */
	final void updateView() {
		if (mSvcSetting == Env.SvcSetting.Dev) {
			mSvcTypeEdit.setText("60005");
		} else if (mSvcSetting == Env.SvcSetting.Product) {
			mSvcTypeEdit.setText("15013");
		}
	}

	private void applySetting() {
		Env.getInstance().setUriSetting(mUriSetting);
		Env.getInstance().setSvcSetting(mSvcSetting);
	}
}
