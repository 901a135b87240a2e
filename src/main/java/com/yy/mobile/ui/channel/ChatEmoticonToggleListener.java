/*
 * Switches the chat input to the emoticon panel. It creates the panel on first use, enters
 * full-screen mode, shows the keyboard toggle in place of the emoticon toggle, and hides the soft
 * keyboard when the panel was not yet visible.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

import com.yy.mobile.util.KeyboardUtils;

final class ChatEmoticonToggleListener implements OnClickListener {
    final ChatFragment chatFragment;

    ChatEmoticonToggleListener(final ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
    
    @Override
    public final void onClick(View v) {
        // The panel is built lazily on the first click, so emoticonsView is non-null from here on.
        if (chatFragment.emoticonsView == null) {
            chatFragment.initEmoticonsView();
        }
        chatFragment.setFullScreenMode();
        chatFragment.btnKeyboard.setVisibility(View.VISIBLE);
        chatFragment.btnEmoticon.setVisibility(View.GONE);
        // The keyboard is hidden only when the panel goes from not visible to visible, so repeated
        // clicks leave the keyboard alone.
        if (chatFragment.emoticonsView.getVisibility() != View.VISIBLE) {
            chatFragment.emoticonsView.setVisibility(View.VISIBLE);
            KeyboardUtils.hideKeyboard(chatFragment.getActivity(), chatFragment.editInput);
        }
    }
}
