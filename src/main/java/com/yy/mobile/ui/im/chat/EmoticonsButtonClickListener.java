/*
 * Forwards clicks on the emoticons button to the chat activity's showEmoticonsView and keeps no
 * other state.
 */
package com.yy.mobile.ui.im.chat;

import android.view.View;

final class EmoticonsButtonClickListener implements View.OnClickListener {
    final ChatActivity activity;

    EmoticonsButtonClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showEmoticonsView();
    }
} //EmoticonsButtonClickListener
