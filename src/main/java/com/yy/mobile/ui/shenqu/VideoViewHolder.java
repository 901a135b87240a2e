/*
 * View holder that caches the cover, play icon and text views of one ShenquDetailAdapter video
 * row, together with an int index.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class VideoViewHolder {
	final ShenquDetailAdapter fragment;
	int index;
	RecycleImageView coverImage;
	ImageView playIcon;
	TextView titleView;
	TextView timeView;
	TextView countView;
	TextView descriptionView;

	VideoViewHolder(ShenquDetailAdapter t) {
		fragment = t;
	}
}
