/*
 * Emoticon callback bound to a chat fragment; it keeps the fragment reference and declares no
 * methods of its own.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.emoticons.EmoticonsCallback;

final class ChatEmoticonListener implements EmoticonsCallback {
	
	final ChatFragment fragment;
	ChatEmoticonListener(ChatFragment aFragment) {
		fragment = aFragment;
	}
	
}
