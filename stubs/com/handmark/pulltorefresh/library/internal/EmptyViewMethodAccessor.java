/*
 * Stands in for EmptyViewMethodAccessor of the Android-PullToRefresh library (com.handmark), which
 * no served package holds: lets a pull-to-refresh view reach its inner list's own setEmptyView.
 */
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
