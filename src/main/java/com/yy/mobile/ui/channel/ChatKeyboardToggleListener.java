/*
 * Switches the chat input from the emoticon panel back to the soft keyboard. The keyboard toggle
 * is hidden and the emoticon toggle shown. If the panel exists and is visible, it is hidden,
 * full-screen mode is set, and the input field takes focus and opens the keyboard.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

import com.yy.mobile.util.KeyboardUtils;

final class ChatKeyboardToggleListener implements OnClickListener {
    final ChatFragment chatFragment;

    ChatKeyboardToggleListener(final ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
    
    @Override
    public final void onClick(View v) {
        chatFragment.btnKeyboard.setVisibility(View.GONE);
        chatFragment.btnEmoticon.setVisibility(View.VISIBLE);
        // When the panel was never created or is already hidden, only the two toggle buttons
        // change.
        if (chatFragment.emoticonsView != null) {
            if (chatFragment.emoticonsView.getVisibility() == View.VISIBLE) {
                chatFragment.emoticonsView.setVisibility(View.GONE);
                chatFragment.btnEmoticon.setVisibility(View.VISIBLE);
                chatFragment.setFullScreenMode();
                chatFragment.editInput.setFocusableInTouchMode(true);
                chatFragment.editInput.requestFocus();
                KeyboardUtils.showKeyboard(chatFragment.getActivity(), chatFragment.editInput);
            }
        }
    }
}
