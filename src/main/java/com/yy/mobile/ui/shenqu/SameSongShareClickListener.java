/*
 * Shares the same-song item at the captured position through ShenquShare, passing the row's
 * share-count view from the holder.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class SameSongShareClickListener implements View.OnClickListener {
    final SameSongAdapter adapter;
    final int position;
    final SameSongViewHolder holder;

    SameSongShareClickListener(SameSongAdapter adapter, int position, SameSongViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The item is looked up at click time, so it reflects the current list contents.
        ShenquShare.instance().shareShenqu(this.adapter.context, this.adapter.getItemAt(position), this.holder.shareCountView);
    }
}
