/*
 * Caches one subscription row's child views so getView can rebind a recycled row without looking
 * them up again; it is kept as the row view's tag.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;

final class ViewHolder {
	final SubscribeAdapter adapter;
	CircleImageView avatarView;
	TextView nameView;
	TextView subCountView;
	ImageView actionView;
	ImageView badgeView;
	
	ViewHolder(SubscribeAdapter adapter) {
		this.adapter = adapter;
	}
}
