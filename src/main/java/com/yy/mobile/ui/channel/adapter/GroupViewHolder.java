/*
 * Caches the child views of a top-level channel row so that ChannelExpandableAdapter.getGroupView
 * can rebind recycled rows; unlike the child holder, it also keeps the expand arrow.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class GroupViewHolder {
    /**
     * 展开/收起箭头
     */
    public ImageView arrow;

    /**
     * logo图标
     */
    public RecycleImageView logo;

    public TextView nameText;

    public TextView countText;

    /**
     * 密码标识
     */
    public ImageView passwordIcon;

    /**
     * 当前频道标识
     */
    public View currentMark;
}
