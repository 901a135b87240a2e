/*
 * View holder for one item_myshenqu row. MyGodAdapter.getView fills it once per inflated row and
 * keeps it as the row's tag, so recycled rows skip the findViewById lookups.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;

final class GodItemViewHolder {
	final MyGodAdapter adapter;
	TextView marginText;
	TextView ownerName;
	TextView songName;
	TextView description;
	CircleImageView avatar;
	RecycleImageView snapshot;
	ImageView shareButton;
	TextView shareCountText;
	TextView watchCountText;

	GodItemViewHolder(MyGodAdapter t) {
		adapter = t;
	}
}
