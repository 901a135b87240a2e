/*
 * Holds the chat activity for emoticon panel events; it declares no handler methods of its own.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.ui.widget.emoticons.EmoticonsListener;

final class EmoticonClickListener implements EmoticonsListener {
    final ChatActivity activity;

    EmoticonClickListener(ChatActivity activity) {
        this.activity = activity;
    }
} //EmoticonClickListener
