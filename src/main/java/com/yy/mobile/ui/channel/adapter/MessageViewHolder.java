/*
 * Keeps a chat row's background, name and content views so that ChannelMessageAdapter.getView can
 * rebind recycled rows.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.TextView;

public final class MessageViewHolder {
    public View background;

    public TextView contentView;

    public TextView nameView;
    final ChannelMessageAdapter adapter;

    public MessageViewHolder(ChannelMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
