/*
 * Quick-reply button that sends the chat message "1", then reports a LiveRoom Button_1 event under
 * the current user id.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.StatisticApi;

final class QuickReplyOneClickListener implements OnClickListener {
	
	final ChatFragment fragment;
	QuickReplyOneClickListener(ChatFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void onClick(View v) {
		fragment.sendMessage("1");
		CoreManager.getCore(StatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveRoom", "Button_1");
	}
	
}
