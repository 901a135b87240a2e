/*
 * Callbacks for clicks on a pinned header view and for updates to it.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

public interface PinnedHeaderListener {
    void onPinnedHeaderClick(int i);

    void updatePinnedHeader(View view, int i);
}
