/*
 * Builds the About screen. It sets the title bar with a close button, a policy link, the app
 * version text and a check-for-update button. In internal builds the version text gets extra build
 * details; otherwise it is only major.minor.patch.
 */
package com.yy.mobile.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.AppMetaData;
import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.VersionInfo;

/**
 * 关于我们画面
 */
public class AboutActivity extends UpdateActivity {
	private TextView mNewVersionTip;
	private View btnCheck;
	private View mPolicyView;
	private SimpleTitleBar mTitleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_about);

		initTitleBar();
		// Tapping the policy entry is handled by OpenWebsiteClickListener.
		mPolicyView = this.findViewById(R.id.tv_act_about_policy);
		mPolicyView.setOnClickListener(new OpenWebsiteClickListener(this));

		TextView versionCode = (TextView) findViewById(R.id.tv_act_about_version);
		VersionInfo versionInfo = AppVersionInfo.getVersionInfo(getContext());
		// In internal builds the text is major.minor.patch-内测版(0.svn.build) plus "D" when the app
		// is debuggable. For example, 1.2.3 with svn 456, build 78 and debuggable gives
		// "1.2.3-内测版(0.456.78)D". Other builds show "1.2.3".
		String versionString = versionInfo.internal ? String
				.format("%d.%d.%d-%s(%d.%d.%d)%s", versionInfo.major, versionInfo.minor,
						versionInfo.patch, "内测版", 0, AppMetaData.getSvnBuildVersion(this),
						AppVersionInfo.getBuildNumber(this), AppContext.getInstance().isDebuggable() ? "D" : "") : String
				.format("%d.%d.%d", versionInfo.major, versionInfo.minor, versionInfo.patch);

		// The prefix string comes first, then the version.
		versionCode.setText(getString(R.string.str_about_view_version_name_prefix)
				+ versionString);

		btnCheck = this.findViewById(R.id.tv_act_about_check_version);
		// The update check is started by AboutCheckUpdateListener.
		btnCheck.setOnClickListener(new AboutCheckUpdateListener(this));

		// Looked up here and kept in a field; it is not written to in this class.
		mNewVersionTip = (TextView) this.findViewById(R.id.tv_activity_about_newversion);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The left button closes the screen through AboutCloseListener.
	 */
	private void initTitleBar() {
		mTitleBar = (SimpleTitleBar) this.findViewById(R.id.title_bar);
		mTitleBar.setTitle(this.getString(R.string.ttile_activity_about));
		mTitleBar.setLeftImageButton(R.drawable.nav_back_btn_bg, new AboutCloseListener(this));
	}
}
