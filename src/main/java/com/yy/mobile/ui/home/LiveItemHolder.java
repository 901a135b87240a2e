/*
 * Caches the views of one live list row: cover and thumbnail images, title texts, side views, time
 * and status, name, viewer count and avatar, two dividers and a category label, all filled by
 * whoever binds the row.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class LiveItemHolder {

	View root;
	RecycleImageView coverImage;
	RecycleImageView thumbImage;
	TextView titleText;
	TextView subtitleText;
	View leftView;
	View rightView;

	TextView timeText;
	ImageView statusIcon;

	TextView nameText;
	TextView viewerText;
	ImageView avatarIcon;

	View topDivider;
	View bottomDivider;

	TextView categoryText;

}
