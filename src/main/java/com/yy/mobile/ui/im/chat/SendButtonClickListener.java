/*
 * Forwards clicks on the send button to the chat activity's sendMessage and keeps no state of its
 * own.
 */
package com.yy.mobile.ui.im.chat;

import android.view.View;

final class SendButtonClickListener implements View.OnClickListener {
    final ChatActivity activity;

    SendButtonClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.sendMessage();
    }
} //SendButtonClickListener
