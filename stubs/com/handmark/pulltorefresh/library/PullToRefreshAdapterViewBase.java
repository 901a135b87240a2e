/*
 * Stands in for PullToRefreshAdapterViewBase of the Android-PullToRefresh library (com.handmark),
 * which no served package holds: a pull-to-refresh view over a list. It is ready to pull from the
 * start when the first item is fully shown and from the end when the last one is, and it passes
 * the adapter and listeners to the list. The one-letter members override
 * PullToRefreshBase's shrunk names.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) a).setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        a.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        // Goes straight to the list, whereas the library keeps it and relays scroll events.
        a.setOnScrollListener(listener);
    }

    /**
     * Unlike the library, the empty view is not added to the layout.
     */
    public void setEmptyView(View emptyView) {
        if (a instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) a).setEmptyViewInternal(emptyView);
        } else {
            a.setEmptyView(emptyView);
        }
    }

    @Override
    public Orientation r() {
        return Orientation.VERTICAL;
    }

    /** isReadyForPullStart: an empty list, or the first item shown from its top. */
    @Override
    protected boolean d() {
        Adapter adapter = a.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (a.getFirstVisiblePosition() <= 1) {
            View firstVisibleChild = a.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= a.getTop();
            }
        }
        return false;
    }

    /** isReadyForPullEnd: an empty list, or the last item shown to its bottom. */
    @Override
    protected boolean e() {
        Adapter adapter = a.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastItemPosition = a.getCount() - 1;
        int lastVisiblePosition = a.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            View lastVisibleChild = a.getChildAt(lastVisiblePosition - a.getFirstVisiblePosition());
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= a.getBottom();
            }
        }
        return false;
    }
}
