/*
 * Restores text-input mode when a touch on the chat view ends: any open emoticon panel is hidden,
 * the emoticon button shown and the keyboard button hidden.
 */
package com.yy.mobile.ui.im.chat;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {

	final ChatActivity activity;

	ChatTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (activity.emoticonsView != null && activity.emoticonsView.getPanelVisibility() == View.VISIBLE) {
				activity.emoticonsView.setPanelVisibility(View.GONE);
			}
			activity.btnEmoticon.setVisibility(View.VISIBLE);
			activity.btnKeyboard.setVisibility(View.GONE);
			activity.initSoftInputSetting();
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
