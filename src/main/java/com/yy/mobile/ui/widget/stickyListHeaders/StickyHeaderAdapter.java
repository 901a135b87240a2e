package com.yy.mobile.ui.widget.stickyListHeaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows fall into sections: rows with the same header id share one header,
 * shown above the section's first row and pinned at the top while the section is scrolled.
 */
public interface StickyHeaderAdapter extends ListAdapter {
    /**
     * Called with a section's first row; convertView may be a header built earlier, for reuse.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Only neighbours are compared, so equal ids with other ids between them form two sections.
     */
    long getHeaderId(int position);
}
