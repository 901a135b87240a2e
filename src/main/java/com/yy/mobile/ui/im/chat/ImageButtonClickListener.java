/*
 * Forwards clicks on the image button to the chat activity's showImageDialog and does nothing
 * else.
 */
package com.yy.mobile.ui.im.chat;

import android.view.View;

final class ImageButtonClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ImageButtonClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showImageDialog();
    }
} //ImageButtonClickListener
