/*
 * Click handler that asks GroupDetailInfoActivity to open its settings dialog through
 * showSettingDialog.
 */
package com.yy.mobile.ui.im;

import android.view.View;

final class GroupSettingClickListener implements View.OnClickListener {
	final GroupDetailInfoActivity activity;
	GroupSettingClickListener(GroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showSettingDialog();
	}

}
