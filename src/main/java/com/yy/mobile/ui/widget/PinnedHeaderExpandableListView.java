/*
 * Keeps one header view, taken from the adapter's group view for the group of the first visible
 * row, and draws it over the list's top edge after the rows. updatePinnedHeader runs on every
 * scroll and layout pass; it rebinds and measures the header when the group changes, when asked
 * to, or when the view is first made, and computes an upward offset once the next group's row
 * reaches it. dispatchDraw and dispatchTouchEvent both place the header by that offset.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that pins the header of the group at the top while its children scroll;
 * the next group's row pushes it up. The pinned header is a group view from the adapter, rebound by
 * the screen that hosts the list when that screen is a PinnedHeaderListener, which also gets the
 * taps on it.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {
    private PinnedHeaderListener listener;
    private OnScrollListener scrollListener;
    private View headerView;
    private int headerGroup = -1;
    private int headerOffset;
    private boolean headerShown;
    private boolean headerTouched;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof PinnedHeaderListener) {
            listener = (PinnedHeaderListener) context;
        }
        // The list's own listener is set once through super; setOnScrollListener below only stores
        // the caller's listener, which this one calls after updating the header.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinnedHeader(false);
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    /** Binds the pinned header again, e.g. after the adapter's data changed. */
    public void refreshPinnedHeader() {
        updatePinnedHeader(true);
        invalidate();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        updatePinnedHeader(false);
    }

    private void updatePinnedHeader(boolean rebind) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        int firstVisible = getFirstVisiblePosition();
        long packed = getExpandableListPosition(firstVisible);
        int group = getPackedPositionGroup(packed);
        // No adapter, no rows, or a first row that maps to no group (group -1) hides the header.
        if (adapter == null || getChildCount() == 0 || group < 0 || group >= adapter.getGroupCount()) {
            headerShown = false;
            return;
        }
        if (headerView == null) {
            // The header view is made once, from the first group seen, and later groups are bound
            // into it.
            headerView = adapter.getGroupView(group, isGroupExpanded(group), null, this);
            rebind = true;
        }
        if (rebind || group != headerGroup) {
            headerGroup = group;
            if (listener != null) {
                listener.updatePinnedHeader(headerView, group);
            } else {
                adapter.getGroupView(group, isGroupExpanded(group), headerView, this);
            }
            // Measured at the list's inner width exactly and at whatever height it wants; laid out
            // at its own origin because dispatchDraw translates the canvas to place it.
            int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
            headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
        headerShown = true;

        // The next group's row pushes the pinned header up.
        int offset = 0;
        if (group + 1 < adapter.getGroupCount()) {
            // The next group's flat position minus the first visible position is its child index;
            // getChildAt gives null when that row is off screen.
            View next = getChildAt(getFlatListPosition(getPackedPositionForGroup(group + 1)) - firstVisible);
            if (next != null) {
                int top = next.getTop() - getPaddingTop();
                // Example: header 60 px high, next group's row 20 px below the top padding: offset
                // = 20 - 60 = -40, so the header is drawn 40 px up with its bottom on that row.
                if (top < headerView.getHeight()) {
                    offset = top - headerView.getHeight();
                }
            }
        }
        // Redraws only when the offset changes.
        if (offset != headerOffset) {
            headerOffset = offset;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerShown && headerView != null) {
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + headerOffset);
            canvas.clipRect(0, 0, headerView.getWidth(), headerView.getHeight());
            headerView.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    /** A tap on the pinned header goes to the listener instead of the rows below it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Decided on ACTION_DOWN only, so a whole gesture goes either to the header or to the
            // list.
            headerTouched = headerShown && headerView != null && isOnHeader(ev);
        }
        if (headerTouched) {
            if (action == MotionEvent.ACTION_UP) {
                headerTouched = false;
                // The click is reported only if the finger is lifted while still over the header.
                if (isOnHeader(ev) && listener != null) {
                    listener.onPinnedHeaderClick(headerGroup);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                headerTouched = false;
            }
            // Every event of a header gesture is consumed, so the rows under the header never see
            // it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnHeader(MotionEvent ev) {
        // Only the vertical extent is tested; the header spans the list's width.
        float top = getPaddingTop() + headerOffset;
        return ev.getY() >= top && ev.getY() < top + headerView.getHeight();
    }
}
