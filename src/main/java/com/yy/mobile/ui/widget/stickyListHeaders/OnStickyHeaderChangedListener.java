package com.yy.mobile.ui.widget.stickyListHeaders;

import android.view.View;

/**
 * Told when another section's header becomes the one pinned at the top.
 */
public interface OnStickyHeaderChangedListener {
    /**
     * Called from scrolling or layout; itemPosition is the section's first row.
     */
    void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
}
