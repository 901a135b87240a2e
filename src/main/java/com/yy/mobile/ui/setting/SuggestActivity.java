/*
 * Shows the feedback form. The submit button is handled by SuggestSubmitListener, the back button
 * by SuggestCloseListener, and the feedback-sent callback hides the dialog if one is held.
 */
package com.yy.mobile.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.garvato.core.setting.ISuggestClient;

/**
 * 建议画面
 */
public class SuggestActivity extends BaseActivity implements ISuggestClient {
	private View.OnClickListener mOnClickListener = new SuggestSubmitListener(this);
	/**
	 * Package-private and null until something in the package assigns it, so the callback checks
	 * it before use.
	 */
	DialogManager mDialogManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_suggest);

		SimpleTitleBar titleBar = (SimpleTitleBar) this.findViewById(R.id.title_bar);
		titleBar.setTitle(this.getString(R.string.title_activity_suggest));
		titleBar.setLeftImageButton(R.drawable.nav_back_btn_bg, new SuggestCloseListener(this));

		findViewById(R.id.submit).setOnClickListener(mOnClickListener);
		// The window resizes when the keyboard opens, so the form and the submit button stay above
		// the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onSendFeedback() {
		// If no dialog was ever assigned, the callback does nothing.
		if (mDialogManager != null) {
			mDialogManager.hideDialog();
		}
	}
}
