/*
 * Wraps a StickyHeaderAdapter in SectionAdapter, so each row view is a SectionRow that carries its
 * header when the row starts a section. One more copy of the current section's header is drawn
 * over the list in dispatchDraw. updateStickyHeader runs on every scroll and layout: it finds that
 * header from the first visible row, rebuilds it when the header id changes, and works out how far
 * the next section pushes it up. The fields stickyHeader through stickyShown keep that state
 * between calls. A data change clears the state so the next update builds it again, and a touch
 * that starts on the pinned header is kept from the rows and reported as a header click.
 */
package com.yy.mobile.ui.widget.stickyListHeaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView over a StickyHeaderAdapter: each section's first row shows the section header above
 * it, and the header of the section at the top stays pinned there until the next section's header
 * pushes it up. Other adapters are shown as in a plain ListView.
 */
public class StickyListHeadersListView extends ListView {

    /**
     * Null when the adapter set is not a StickyHeaderAdapter. Every sticky step checks this field
     * first, except the SectionAdapter path, which only exists when it is set.
     */
    private StickyHeaderAdapter stickyAdapter;
    private StickyHeaderListener headerListener;
    /**
     * This is the caller's scroll listener. The list's own listener, set in the constructor,
     * passes every event on to it.
     */
    private OnScrollListener scrollListener;

    /**
     * This header view is not a child of the list. It is measured and laid out here, and drawn by
     * hand over the rows.
     */
    private View stickyHeader;
    /**
     * Null whenever no header is pinned, for example after clearStickyHeaders. That forces a
     * rebuild on the next update.
     */
    private Long stickyHeaderId;
    /**
     * This is the adapter position of the pinned section's first row, or -1 when none is pinned.
     * It is passed to onHeaderClick.
     */
    private int stickyPosition = -1;
    /**
     * This is 0, or negative when the next section's header pushes the pinned one up. The value is
     * added to the drawing and touch position.
     */
    private int stickyOffset;
    private boolean stickyShown;
    /**
     * This is true from a down event on the pinned header until its up or cancel event. Every
     * event in between is kept from the list.
     */
    private boolean headerTouched;

    /**
     * Registered on the wrapped adapter, so any data change drops the pinned header; it may now
     * belong to a different section.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            clearStickyHeaders();
        }

        @Override
        public void onInvalidated() {
            clearStickyHeaders();
        }
    };

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The internal listener is installed on the superclass directly. The override below only
        // stores the caller's listener, so it can never replace this one.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader();
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (stickyAdapter != null) {
            // The observer is moved off the old sticky adapter, so changes there no longer clear
            // this list's header.
            stickyAdapter.unregisterDataSetObserver(dataObserver);
        }
        if (adapter instanceof StickyHeaderAdapter) {
            stickyAdapter = (StickyHeaderAdapter) adapter;
            stickyAdapter.registerDataSetObserver(dataObserver);
            // The SectionAdapter wrapper is given to the ListView itself, while stickyAdapter
            // keeps the caller's adapter for header ids and views.
            super.setAdapter(new SectionAdapter(stickyAdapter));
        } else {
            stickyAdapter = null;
            super.setAdapter(adapter);
        }
        clearStickyHeaders();
    }

    /** The list keeps its own scroll listener for the pinned header and passes events on. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnHeaderListener(StickyHeaderListener listener) {
        headerListener = listener;
    }

    /** Drops the pinned header, so it is built again from the adapter. */
    public void clearStickyHeaders() {
        stickyHeader = null;
        stickyHeaderId = null;
        stickyPosition = -1;
        stickyOffset = 0;
        stickyShown = false;
        invalidate();
    }

    /** Whether the row at this adapter position starts a section and so shows its header. */
    boolean isSectionStart(int position) {
        // Header ids are compared with the previous row, so rows with the same id that are not
        // next to each other still form separate sections. Position 0 always starts one.
        return position == 0 || stickyAdapter.getHeaderId(position) != stickyAdapter.getHeaderId(position - 1);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Layout can change which rows are on screen without a scroll event. The pinned header is
        // therefore refreshed here as well as in onScroll.
        updateStickyHeader();
    }

    private void updateStickyHeader() {
        // Header views added to the ListView itself come before the adapter rows, so they are
        // subtracted to get an adapter position. While one of them is first, first is negative and
        // nothing is pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (stickyAdapter == null || getChildCount() == 0 || first < 0 || first >= stickyAdapter.getCount()) {
            stickyShown = false;
            return;
        }
        long headerId = stickyAdapter.getHeaderId(first);
        // The header is rebuilt only when the first visible row's section differs from the pinned
        // one. For example, scrolling within one section keeps the same view and only checks its
        // width.
        if (stickyHeader == null || stickyHeaderId == null || stickyHeaderId != headerId) {
            int sectionStart = first;
            // This walks back to the first row with the same header id, so the header is built for
            // the section's start row. That is the position reported to the listeners.
            while (sectionStart > 0 && stickyAdapter.getHeaderId(sectionStart - 1) == headerId) {
                sectionStart--;
            }
            // The old pinned view is passed as the convertView, so the adapter can reuse it.
            stickyHeader = stickyAdapter.getHeaderView(sectionStart, stickyHeader, this);
            measureStickyHeader();
            stickyHeaderId = headerId;
            stickyPosition = sectionStart;
            stickyOffset = 0;
            if (headerListener != null) {
                headerListener.onStickyHeaderChanged(this, stickyHeader, sectionStart, headerId);
            }
        } else if (stickyHeader.getWidth() != getWidth() - getPaddingLeft() - getPaddingRight()) {
            measureStickyHeader();
        }
        stickyShown = true;

        // The next section's first row pushes the pinned header up.
        int offset = 0;
        int headerHeight = stickyHeader.getMeasuredHeight();
        // The loop starts at the second visible child. The first row sits under the pinned header
        // and cannot push it.
        for (int i = 1; i < getChildCount() && first + i < stickyAdapter.getCount(); i++) {
            if (isSectionStart(first + i)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < headerHeight) {
                    // For example, with a header 40 pixels high and the next section's row 25
                    // pixels below the top padding, the offset is 25 - 40 = -15. Once that row
                    // reaches the top or above it, the offset becomes minus its distance plus 40.
                    offset = Math.min(0, top - headerHeight);
                }
                break;
            }
        }
        // The listener and a redraw are triggered only when the offset changes, not on every
        // scroll event.
        if (offset != stickyOffset) {
            stickyOffset = offset;
            if (headerListener != null) {
                headerListener.onStickyHeaderOffsetChanged(this, stickyHeader, offset);
            }
            invalidate();
        }
    }

    private void measureStickyHeader() {
        // The header takes exactly the list's inner width. Its height is exact when the layout
        // params give a fixed positive height, and otherwise it is its natural height.
        int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        ViewGroup.LayoutParams lp = stickyHeader.getLayoutParams();
        int heightSpec = (lp != null && lp.height > 0)
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // It is laid out at 0,0 because dispatchDraw moves the canvas to the header's place on
        // screen.
        stickyHeader.layout(0, 0, stickyHeader.getMeasuredWidth(), stickyHeader.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the children, so it covers the rows under it.
        super.dispatchDraw(canvas);
        if (stickyShown && stickyHeader != null) {
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + stickyOffset);
            // The clip keeps a header whose content overflows its own bounds from painting over
            // the list.
            canvas.clipRect(0, 0, stickyHeader.getWidth(), stickyHeader.getHeight());
            stickyHeader.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    /** A tap on the pinned header goes to the header listener instead of the rows below it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Whether the header is being touched is decided only on the down event. So a drag
            // that starts on the header and moves off it still stays with the header.
            headerTouched = stickyShown && stickyHeader != null && isOnStickyHeader(ev);
        }
        if (headerTouched) {
            if (action == MotionEvent.ACTION_UP) {
                headerTouched = false;
                // A click is reported only if the finger lifts over the header. The list sees none
                // of these events, so the rows under the header get no touch.
                if (isOnStickyHeader(ev) && headerListener != null) {
                    headerListener.onHeaderClick(this, stickyHeader, stickyPosition, stickyHeaderId, true);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                headerTouched = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnStickyHeader(MotionEvent ev) {
        float top = getPaddingTop() + stickyOffset;
        // Only the vertical position is checked, because the header spans the list's full inner
        // width.
        return ev.getY() >= top && ev.getY() < top + stickyHeader.getHeight();
    }

    /** One row: the section header (shown for a section's first row) above the adapter's item. */
    static final class SectionRow extends LinearLayout {
        /**
         * These are the child views currently placed in the row. They are passed back to the
         * adapter as convertViews on reuse.
         */
        View header;
        View item;

        SectionRow(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
        }

        void set(View newHeader, View newItem) {
            // The item view is swapped only when the adapter returned a different view. A reused
            // one stays in place.
            if (newItem != item) {
                if (item != null) {
                    removeView(item);
                }
                item = newItem;
                addView(item);
            }
            if (newHeader == null) {
                if (header != null) {
                    // When there is no header, the old one is hidden instead of removed. It stays
                    // in the row and can be reused as the convertView when the row later starts a
                    // section.
                    header.setVisibility(View.GONE);
                }
                return;
            }
            if (newHeader != header) {
                if (header != null) {
                    removeView(header);
                }
                header = newHeader;
                // Index 0 puts the header above the item in this vertical layout.
                addView(header, 0);
            }
            header.setVisibility(View.VISIBLE);
        }
    }

    /** Wraps the sticky adapter so each row carries its section header where a section starts. */
    final class SectionAdapter extends BaseAdapter {
        private final StickyHeaderAdapter adapter;

        SectionAdapter(StickyHeaderAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so the ListView's own observer hears
            // the caller's notifyDataSetChanged calls.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are always SectionRows, so a recycled row's item and header are handed back to
            // the adapter for reuse.
            SectionRow row = convertView instanceof SectionRow ? (SectionRow) convertView : new SectionRow(getContext());
            View item = adapter.getView(position, row.item, row);
            View header = null;
            if (isSectionStart(position)) {
                // The header view is requested only for a section's first row, with that position,
                // and inside this row as its parent.
                header = adapter.getHeaderView(position, row.header, row);
                if (headerListener != null) {
                    final long headerId = adapter.getHeaderId(position);
                    // This click listener is set only when a header listener exists at the time
                    // the row is bound. It reports currentlySticky as false because this is the
                    // header inside a row, not the pinned copy.
                    header.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headerListener.onHeaderClick(StickyListHeadersListView.this, v, position, headerId, false);
                        }
                    });
                }
            }
            row.set(header, item);
            return row;
        }
    }
}
