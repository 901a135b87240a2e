/*
 * Quick-reply button that sends the chat message "2", then reports a LiveRoom Button_2 event under
 * the current user id.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.StatisticApi;

final class QuickReplyTwoClickListener implements OnClickListener {
	
	final ChatFragment fragment;
	QuickReplyTwoClickListener(ChatFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void onClick(View v) {
		fragment.sendMessage("2");
		CoreManager.getCore(StatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveRoom", "Button_2");
	}
	
}
