/*
 * Click handler that gets the SubManager singleton's sub fragment for MyChatActivity and calls
 * toggle on it.
 */
package com.yy.mobile.ui.im;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class MyChatSubToggleListener implements View.OnClickListener {
	final MyChatActivity activity;

	MyChatSubToggleListener(MyChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SubManager.getInstance().getSubFragment(activity).toggle();
	}

}
