package com.yy.mobile.ui.widget.stickyListHeaders;

import android.view.View;

/**
 * Told when a section header is tapped; currentlySticky is true for the header pinned at the top.
 */
public interface OnHeaderClickListener {
    /**
     * itemPosition is the adapter position of the section's first row.
     */
    void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
}
