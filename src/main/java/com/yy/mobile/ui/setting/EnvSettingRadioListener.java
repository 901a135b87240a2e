package com.yy.mobile.ui.setting;

import android.widget.RadioGroup;

import com.garvato.core.Env$SvcSetting;
import com.garvato.core.Env$UriSetting;

/**
 * Each radio id updates only its own setting, URI or service; the view is refreshed after any
 * change.
 */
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
		switch (checkedID)
		{
		case R.id.uri_product: 
			activity.mUriSetting = Env$UriSetting.Product;
			break;
			
		case R.id.uri_dev: 
			activity.mUriSetting = Env$UriSetting.Dev;
			break;
			
		case R.id.svc_product: 
			activity.mSvcSetting = Env$SvcSetting.Product;
			break;
			
		case R.id.svc_dev: 
			activity.mSvcSetting = Env$SvcSetting.Dev;
			break;
			
		}
		activity.updateView();
	}
}
