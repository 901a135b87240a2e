/*
 * Per-row cache of the works item views, filled by WorksAdapter.getView and kept in the row's tag
 * for reuse.
 */
package com.yy.mobile.ui.channel;

import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class WorksViewHolder {
	
	final WorksAdapter adapter;
	RecycleImageView coverView;
	TextView nameView;
	TextView ownerView;
	TextView descView;
	TextView shareCountView;
	ImageView shareButton;
	TextView durationView;
	WorksViewHolder(WorksAdapter aAdapter) {
		adapter = aAdapter;
	}
	
}
