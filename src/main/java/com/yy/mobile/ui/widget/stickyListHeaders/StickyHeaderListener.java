package com.yy.mobile.ui.widget.stickyListHeaders;

/**
 * Receives all the header events of a StickyListHeadersListView.
 */
public interface StickyHeaderListener extends OnHeaderClickListener, OnStickyHeaderChangedListener,
        OnStickyHeaderOffsetChangedListener {
}
