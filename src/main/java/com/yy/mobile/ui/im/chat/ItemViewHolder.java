/*
 * Holds one chat list row's header text view plus the message holders for its left and right
 * sides.
 */
package com.yy.mobile.ui.im.chat;

import android.widget.TextView;

/**
 * 面板view持有类
 * 
 */
final class ItemViewHolder {

	final ChatMessageAdapter outerAdapter;
	public TextView headerText;
	public MessageViewHolder leftHolder;
	public MessageViewHolder rightHolder;

	ItemViewHolder(ChatMessageAdapter adapter) {
		this.outerAdapter = adapter;
	}

}
