/*
 * Caches the five views of one Shenqu row so ShenquDetailAdapter finds them once per inflated row.
 * It also keeps the adapter that created it.
 */
package com.yy.mobile.ui.profile.personal;

import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ShenquViewHolder {
    final ShenquDetailAdapter adapter;
    RecycleImageView coverView;
    TextView ownerView;
    TextView shareCountView;
    ImageView shareView;
    TextView songView;

    ShenquViewHolder(ShenquDetailAdapter shenquDetailAdapter) {
        adapter = shenquDetailAdapter;
    }
}
