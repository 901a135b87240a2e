/*
 * Radio-group listener that stores the chosen URI or service environment in the EnvSettingActivity
 * fields and then asks the activity to refresh its view.
 */
package com.yy.mobile.ui.setting;

import android.widget.RadioGroup;

import com.yy.mobile.R;
import com.garvato.core.Env;

final class EnvSettingRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener
{
	final EnvSettingActivity activity;

	EnvSettingRadioListener(EnvSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radiogroup, int checkedID)
	{
		// Each radio id sets just one of the two fields. An id matching no case changes neither
		// field but still reaches updateView.
		switch (checkedID)
		{
		case R.id.uri_product_rb: 
			activity.mUriSetting = Env.UriSetting.Product;
			break;
			
		case R.id.uri_dev_rb: 
			activity.mUriSetting = Env.UriSetting.Dev;
			break;
			
		case R.id.svc_product_rb: 
			activity.mSvcSetting = Env.SvcSetting.Product;
			break;
			
		case R.id.svc_dev_rb: 
			activity.mSvcSetting = Env.SvcSetting.Dev;
			break;
			
		}
		activity.updateView();
	}
}
