package com.yy.mobile.ui.widget.stickyListHeaders;

import android.view.View;

/**
 * Told when the pinned header is pushed up by the next section's header; offset is 0 or negative.
 */
public interface OnStickyHeaderOffsetChangedListener {
    /**
     * Not called again while the offset stays the same.
     */
    void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
}
