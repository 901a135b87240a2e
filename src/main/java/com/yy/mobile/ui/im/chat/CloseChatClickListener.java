/*
 * On click, hides the soft keyboard and then finishes the chat activity, so the keyboard is gone
 * before the screen closes.
 */
package com.yy.mobile.ui.im.chat;

import android.view.View;

final class CloseChatClickListener implements View.OnClickListener {
    final ChatActivity activity;

    CloseChatClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideIME();
        activity.finish();
    }
} //CloseChatClickListener
