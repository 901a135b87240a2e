/*
 * Holds references to the views for one side of a chat row: sender name, time, round avatar,
 * rich-text content helper and container. It also keeps the adapter passed to its constructor.
 */
package com.yy.mobile.ui.im.chat;

import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.ui.richtext.view.RichTextViewHelper;

/**
 * 每行消息的左右view持有类
 * 
 */
final class MessageViewHolder {

	final ChatMessageAdapter outerAdapter;
	public TextView nameText;
	public TextView timeText;
	public CircleImageView avatar;
	public RichTextViewHelper richContent;
	public ViewGroup container;

	MessageViewHolder(ChatMessageAdapter adapter) {
		this.outerAdapter = adapter;
	}

}
