/*
 * Click handler that closes the sub-channel list activity by calling finish on it.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

final class FinishActivityClickListener implements OnClickListener {
	
	final SubChannelListActivity activity;
	FinishActivityClickListener(SubChannelListActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final void onClick(View v) {
    	activity.finish();
	}
	
}
