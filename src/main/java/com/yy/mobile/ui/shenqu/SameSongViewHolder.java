/*
 * Caches one same-song row's views so SameSongAdapter can rebind a recycled row without repeating
 * findViewById.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class SameSongViewHolder {
    TextView titleView;
    RecycleImageView coverImage;
    TextView descView;
    TextView shareCountView;
    TextView watchCountView;
    /**
     * Set only when the row is first created.
     */
    int position;
    final SameSongAdapter adapter;

    SameSongViewHolder(SameSongAdapter adapter) {
        this.adapter = adapter;
    }
}
