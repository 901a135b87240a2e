/*
 * Caches the cover, title and count views of one album row so AlbumAdapter can reach them without
 * searching the row again.
 */
package com.yy.mobile.ui.sharpgirls;

import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class AlbumViewHolder {
    RecycleImageView  image;
    TextView          title;
    TextView          count;
    final AlbumAdapter adapter;

    AlbumViewHolder(final AlbumAdapter adapter){
        this.adapter = adapter;
    }
}
