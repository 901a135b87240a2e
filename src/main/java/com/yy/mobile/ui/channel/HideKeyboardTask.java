/*
 * Runnable that hides the soft keyboard of the sub-channel list activity when run.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.util.KeyboardUtils;

final class HideKeyboardTask implements Runnable {
	
	final SubChannelListActivity activity;
	HideKeyboardTask(SubChannelListActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final void run() {
		KeyboardUtils.hideSoftKeyboard(activity);
	}
	
}
