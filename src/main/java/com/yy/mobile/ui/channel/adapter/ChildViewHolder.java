/*
 * Holds the child views of one sub-channel row so that ChannelExpandableAdapter.getChildView can
 * rebind a recycled row without finding them again; owner is the adapter that created it.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class ChildViewHolder {
    public RecycleImageView logo;

    public TextView nameText;

    public TextView countText;

    public ImageView passwordIcon;

    public View currentMark;
    final ChannelExpandableAdapter owner;

    public ChildViewHolder(ChannelExpandableAdapter paramChannelExpandableAdapter) {
        this.owner = paramChannelExpandableAdapter;
    }
}
