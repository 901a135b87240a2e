/*
 * Holds the avatar and name views of one group row so GroupListAdapter can rebind recycled rows.
 */
package com.yy.mobile.ui.im;

import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;

final class GroupViewHolder {
    CircleImageView avatar;
    TextView label;
    final GroupListAdapter adapter;

    GroupViewHolder(GroupListAdapter adapter) {
        this.adapter = adapter;
    }
}
