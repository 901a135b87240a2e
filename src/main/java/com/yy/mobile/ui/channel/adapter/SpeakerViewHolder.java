/*
 * Package-private holder for a speaker row's avatar, highlight background and name, stored in the
 * row's tag by SpeakerListAdapter.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;

final class SpeakerViewHolder {
    CircleImageView avatar;
    View speakingBackground;
    TextView nameView;
}
