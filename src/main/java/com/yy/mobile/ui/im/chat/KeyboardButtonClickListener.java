/*
 * Forwards clicks on the keyboard button to the chat activity's showKeyBoard and holds no state
 * besides the activity.
 */
package com.yy.mobile.ui.im.chat;

import android.view.View;

final class KeyboardButtonClickListener implements View.OnClickListener {
    final ChatActivity activity;

    KeyboardButtonClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showKeyBoard();
    }
} //KeyboardButtonClickListener
