/*
 * Collapses the input area on click: hides the dismiss overlay, closes the emoticon panel only if
 * it is visible, then hides the soft keyboard.
 */
package com.yy.mobile.ui.im.chat;

import android.view.View;

final class HideInputClickListener implements View.OnClickListener {
    final ChatActivity activity;

    HideInputClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dismissView.setVisibility(View.GONE);
        if (activity.emoticonsView.getPanelVisibility() == View.VISIBLE) {
            activity.emoticonsView.setPanelVisibility(View.GONE);
        }
        activity.hideIME();
    }
} //HideInputClickListener
