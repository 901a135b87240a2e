/*
 * Plain field holder for the text, cover and icon views of one channel row. It has no behaviour of
 * its own.
 */
package com.yy.mobile.ui.profile.personal;

import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class MyChannelViewHolder {
    TextView countView;
    TextView dateView;
    TextView nameView;
    RecycleImageView coverView;
    ImageView iconView;
}
