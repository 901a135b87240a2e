/*
 * Wraps a sticky-headers list in pull-to-refresh behaviour: when sticky headers are enabled,
 * a(TypedArray) builds two loading layouts, wraps each in a FrameLayout and adds them as the
 * list's header and footer. a(boolean) shows one of them while refreshing, and c() hides it again
 * and scrolls back. The outer view registers itself as the list's scroll listener, recomputes
 * indicator visibility on each scroll, then forwards the event to the listener stored by
 * setOnScrollListener. headerLoadingLayout and footerLoadingLayout stay null until a(TypedArray)
 * runs with sticky headers on, so a(boolean) and c() check stickyHeadersEnabled before touching
 * them. Indicator views live in the container from x() and are added or removed by f().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.handmark.pulltorefresh.library.internal.IndicatorLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.yy.mobile.ui.widget.stickyListHeaders.StickyHeaderListener;
import com.yy.mobile.ui.widget.stickyListHeaders.StickyListHeadersListView;

public class StickyListHeadersPullToRefreshListView extends  PullToRefreshAdapterViewBase  implements OnScrollListener {
	/**
	 * Inner list whose public setEmptyView is routed to the outer setStickyHeaderView, and which
	 * catches IndexOutOfBoundsException in drawing and touch dispatch, printing the stack trace
	 * instead of letting it propagate.
	 */
	public class InternalListView extends StickyListHeadersListView implements EmptyViewMethodAccessor {
		private boolean touchInProgress = false;

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public final void setEmptyView(View view) {
			// setStickyHeaderView moves the view into x() and then calls setEmptyViewInternal.
			// That method reaches super.setEmptyView directly, so the call does not loop back into
			// this override.
			StickyListHeadersPullToRefreshListView.this.setStickyHeaderView(view);
		}

		@Override
		public final void setEmptyViewInternal(View view) {
			super.setEmptyView(view);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			// If the exception is thrown, the remainder of this draw pass is skipped for the frame
			// rather than ending the process.
			try {
				super.dispatchDraw(canvas);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			boolean result = false;
			// On the exception, result stays false, so the event is reported to the parent as not
			// handled.
			try {
				result = super.dispatchTouchEvent(ev);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	/**
	 * Written by onScroll only while stickyListener is non-null.
	 */
	private boolean lastItemVisible;
	/**
	 * Receives every scroll callback after this class has updated indicators; it is never
	 * registered on the list itself.
	 */
	private OnScrollListener externalScrollListener;
	private LoadingLayout headerLoadingLayout;
	private LoadingLayout footerLoadingLayout;
	private boolean stickyHeadersEnabled;
	private FrameLayout footerContainer;
	private View stickyHeaderView;
	/**
	 * Starts true; onScrollChanged shifts stickyHeaderView only while this is false.
	 */
	private boolean fixedHeader = true;
	private IndicatorLayout headerIndicator;
	private IndicatorLayout footerIndicator;
	private boolean indicatorsEnabled;
	private OnLastItemVisibleListener stickyListener;


	@Override
	protected final View a(final Context context, final AttributeSet attrs) {
		InternalListView internalListView = new InternalListView(context, attrs);
		internalListView.setId(android.R.id.list);
		return internalListView;
	}

	/**
	 * After the superclass constructor, the list in field a gets this object as its scroll
	 * listener; callers reach scroll events through setOnScrollListener instead.
	 */
	public StickyListHeadersPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		((StickyListHeadersListView)a).setOnScrollListener(this);
	}

	@Override
	public final Orientation r() {
		return Orientation.VERTICAL;
	}

	/**
	 * Falls back to the superclass when sticky headers are off, j() is false, or the adapter is
	 * null or empty. Otherwise it calls super.a(false) so the superclass does not scroll, and does
	 * its own scrolling below. Example for the end side with 20 items: selection is 19 and
	 * scrollToY is getScrollY() - u().
	 */
	@Override
	protected final void a(boolean scrollToHeader) {
		ListAdapter adapter = ((StickyListHeadersListView)a).getAdapter();
		if (!stickyHeadersEnabled || !j() || adapter == null
			|| adapter.isEmpty()) {
			super.a(scrollToHeader);
			return;
		}
		super.a(false);
		if (indicatorsActive()) {
			updateIndicatorVisibility();
		}

		final LoadingLayout originalLoadingLayout, headerLayout, footerLayout;
		final int selection, scrollToY;

		// MANUAL_REFRESH_ONLY takes the same end-side path as PULL_FROM_END. Every other value,
		// including PULL_FROM_START, uses the start side with selection 0.
		switch (g()) {
		case MANUAL_REFRESH_ONLY:
		case PULL_FROM_END:
			originalLoadingLayout = t();
			headerLayout = footerLoadingLayout;
			footerLayout = headerLoadingLayout;
			selection = ((StickyListHeadersListView)a).getCount() - 1;
			scrollToY = getScrollY() - u();
			break;
		case PULL_FROM_START:
		// Drop through
		default:
			originalLoadingLayout = v();
			headerLayout = headerLoadingLayout;
			footerLayout = footerLoadingLayout;
			selection = 0;
			scrollToY = getScrollY() + w();
			break;
		}

		originalLoadingLayout.j();
		originalLoadingLayout.f();

		// Hide the other sticky loading view
		footerLayout.setVisibility(View.GONE);

		// Show the sticky loading view
		headerLayout.setVisibility(View.VISIBLE);
		headerLayout.h();

		// s() runs before the scroll, and y() runs after setSelection; when scrollToHeader is
		// false, the layouts change but the list does not move.
		if (scrollToHeader) {
			s();

			// Scroll so that the header is in view
			a(scrollToY);

			((StickyListHeadersListView)a).setSelection(selection);
			y();
		}
	}

	/**
	 * Undoes a(boolean) when sticky headers are enabled. The list jumps back only if the sticky
	 * layout was VISIBLE, the list sits within one position of the refreshing edge, and k() is not
	 * MANUAL_REFRESHING. Example at the start: first visible position 1 gives |0+1| = 1, so it
	 * scrolls back; position 2 does not. At the end with 20 items, a last visible position of 18
	 * gives |18-19| = 1, which qualifies.
	 */
	@Override
	protected final void c() {
		if (!stickyHeadersEnabled) {
			super.c();
			return;
		}

		final LoadingLayout originalLoadingLayout, stickyLoadingLayout;
		final boolean originalViewVisible;
		final int selection, scrollToY;

		switch (g()) {
		case MANUAL_REFRESH_ONLY:
		case PULL_FROM_END:
			originalLoadingLayout = t();
			stickyLoadingLayout = footerLoadingLayout;
			selection = ((StickyListHeadersListView)a).getCount() - 1;
			scrollToY = u();
			originalViewVisible = Math.abs(((StickyListHeadersListView)a).getLastVisiblePosition() - selection) <= 1;
			break;
		case PULL_FROM_START:
		// Drop through
		default:
			originalLoadingLayout = v();
			stickyLoadingLayout = headerLoadingLayout;
			originalViewVisible = Math.abs(0 + ((StickyListHeadersListView)a).getFirstVisiblePosition()) <= 1;
			selection = 0;
			// The start side scrolls by -w(), opposite in sign to the +w() offset added in
			// a(boolean).
			scrollToY = -w();
			break;
		}

		if (stickyLoadingLayout.getVisibility() == View.VISIBLE) {
			// Hide the sticky loading view
			originalLoadingLayout.k();
			stickyLoadingLayout.setVisibility(View.GONE);

			// Only scroll back when the list is at its start or end
			if (originalViewVisible && k() != State.MANUAL_REFRESHING) {
				((StickyListHeadersListView)a).setSelection(selection);
				a(scrollToY);
			}
		}

		// super.c() runs only after the sticky layout is hidden, and the indicators are refreshed
		// last so they see the reset state.
		super.c();

		if (indicatorsActive()) {
			updateIndicatorVisibility();
		}
	}


	/**
	 * Reads attribute 5 (default !m()) and attribute 14 (default true). When attribute 14 is false
	 * it returns before creating any layout, leaving both loading-layout fields and
	 * footerContainer null.
	 */
	@Override
	protected final void a(final TypedArray attrs) {
		indicatorsEnabled = attrs.getBoolean(5, !m());
		stickyHeadersEnabled = attrs.getBoolean(14, true);
		if (!stickyHeadersEnabled) {
			return;
		}

		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the one params object is
		// shared by both containers.
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER_HORIZONTAL);

		FrameLayout headerContainer = new FrameLayout(getContext());
		// Each loading layout starts GONE inside its container, so the list header and footer take
		// no visible room until a(boolean) shows one.
		headerLoadingLayout = createLoadingLayout(getContext(), PullToRefreshBase.Mode.PULL_FROM_START, attrs);
		headerLoadingLayout.setVisibility(View.GONE);
		headerContainer.addView(headerLoadingLayout, params);
		((StickyListHeadersListView)a).addHeaderView(headerContainer);

		footerContainer = new FrameLayout(getContext());
		footerLoadingLayout = createLoadingLayout(getContext(), PullToRefreshBase.Mode.PULL_FROM_END, attrs);
		footerLoadingLayout.setVisibility(View.GONE);
		footerContainer.addView(footerLoadingLayout, params);
		((StickyListHeadersListView)a).addFooterView(footerContainer);
		// setScrollingWhileRefreshingEnabled(true) runs only when attribute 13 was not set.
		if (!attrs.hasValue(13)) {
			setScrollingWhileRefreshingEnabled(true);
		}
	}

	/**
	 * Example: firstVisibleItem 10, visibleItemCount 9 and totalItemCount 20 give 19 >= 19, so
	 * lastItemVisible becomes true; with zero items it is always false.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (stickyListener != null) {
			this.lastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
		}
		if (indicatorsActive()) {
			updateIndicatorVisibility();
		}
		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Forwards the state change to the external listener after the local check.
	 */
	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && stickyListener != null) {
			if (this.lastItemVisible) {

			}
		}
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public final void setOnHeaderListener(final StickyHeaderListener headerListener) {
		 ((StickyListHeadersListView)a).setOnHeaderListener(headerListener);
	}

	/**
	 * A view can have only one parent, so the view is detached from its current ViewGroup before
	 * being added to x(). Existing layout params are copied into FrameLayout params, keeping the
	 * gravity of LinearLayout params or centring otherwise. A null view adds nothing and clears
	 * both the empty view and stickyHeaderView.
	 */
	public final void setStickyHeaderView(final View view) {
		final FrameLayout stickyContainer = x();
		if (view != null) {
			view.setClickable(true);
			ViewParent viewParent = view.getParent();
			if (viewParent != null && viewParent instanceof ViewGroup) {
				((ViewGroup) viewParent).removeView(view);
			}
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			android.widget.FrameLayout.LayoutParams headerLp = null;
			if (layoutParams != null) {
				headerLp = new FrameLayout.LayoutParams(layoutParams);
				if (layoutParams instanceof LinearLayout.LayoutParams) {
					headerLp.gravity = ((LinearLayout.LayoutParams) layoutParams).gravity;
				} else {
					headerLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
				}
			}
			if (headerLp != null) {
				stickyContainer.addView(view, headerLp);
			} else {
				stickyContainer.addView(view);
			}
		}

		// For InternalListView this goes through setEmptyViewInternal; calling its setEmptyView
		// would re-enter this method.
		if (a instanceof EmptyViewMethodAccessor) {
			((EmptyViewMethodAccessor) a).setEmptyViewInternal(view);
		} else {
			((StickyListHeadersListView)a).setEmptyView(view);
		}
		this.stickyHeaderView = view;
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		((StickyListHeadersListView)a).setOnItemClickListener(listener);
	}

	public final void clearStickyHeaders() {
		((StickyListHeadersListView)a).clearStickyHeaders();
	}

	/**
	 * Only stored here; the list keeps this object as its scroll listener and forwards each
	 * callback to l.
	 */
	public final void setOnScrollListener(final OnScrollListener l) {
		this.externalScrollListener = l;
	}

	/**
	 * After the superclass step, calls e() on the indicator for PULL_FROM_START or PULL_FROM_END;
	 * other g() values leave both indicators alone. b() mirrors this with d().
	 */
	@Override
	protected final void a() {
		super.a();

		if (indicatorsActive()) {
			switch (g()) {
				case PULL_FROM_END:
					footerIndicator.e();
					break;
				case PULL_FROM_START:
					headerIndicator.e();
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected final void b() {
		super.b();

		if (indicatorsActive()) {
			switch (g()) {
				case PULL_FROM_END:
					footerIndicator.d();
					break;
				case PULL_FROM_START:
					headerIndicator.d();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Returns true for a null or empty adapter. Otherwise it is true only when the first visible
	 * position is at most 1 and the first child's top is at or below the list's getTop(). Example:
	 * position 0 with child top 0 and list top 0 gives true.
	 */
	@Override
	protected final boolean d() {
		final ListAdapter adapter = ((StickyListHeadersListView)a).getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			return true;
		} else {
			if (((StickyListHeadersListView)a).getFirstVisiblePosition() <= 1) {
				final View firstVisibleChild = ((StickyListHeadersListView)a).getChildAt(0);
				if (firstVisibleChild != null) {
					return firstVisibleChild.getTop() >= ((StickyListHeadersListView)a).getTop();
				}
			}
		}
		return false;
	}

	/**
	 * Returns true for a null or empty adapter. The child index is taken relative to the first
	 * visible position: with 20 items, first 12 and last 19, lastItemPosition is 19, 19 >= 18
	 * passes, and child 7 is checked against the list's getBottom().
	 */
	@Override
	protected final boolean e() {
		final ListAdapter adapter = ((StickyListHeadersListView)a).getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			return true;
		} else {
			final int lastItemPosition = ((StickyListHeadersListView)a).getCount() - 1;
			final int lastVisiblePosition = ((StickyListHeadersListView)a).getLastVisiblePosition();

			if (lastVisiblePosition >= lastItemPosition - 1) {
				final int childIndex = lastVisiblePosition - ((StickyListHeadersListView)a).getFirstVisiblePosition();
				final View lastVisibleChild = ((StickyListHeadersListView)a).getChildAt(childIndex);
				if (lastVisibleChild != null) {
					return lastVisibleChild.getBottom() <= ((StickyListHeadersListView)a).getBottom();
				}
			}
		}
		return false;
	}

	/**
	 * Scrolls the sticky view's content by the negative of this view's scroll offset.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (stickyHeaderView != null && !fixedHeader) {
			stickyHeaderView.scrollTo(-l, -t);
		}
	}

	/**
	 * Uses the h() mode's showHeaderLoadingLayout and showFooterLoadingLayout to decide which
	 * indicators exist. The null checks create each indicator at most once and remove it only if
	 * present. When indicators are inactive, both are removed from x().
	 */
	@Override
	protected final void f() {
		super.f();

		// Add or remove the indicator views
		if (indicatorsActive()) {
			final Mode mode = h();
			final FrameLayout stickyLayout = x();

			if (mode.showHeaderLoadingLayout() && headerIndicator == null) {
				headerIndicator = new IndicatorLayout(getContext(), Mode.PULL_FROM_START);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The right margin comes from a dimension resource; the header indicator is pinned
				// top-right and the footer indicator bottom-right.
				params.rightMargin = getResources().getDimensionPixelSize(2131296256);
				params.gravity = Gravity.TOP | Gravity.RIGHT;
				stickyLayout.addView(headerIndicator, params);
			} else if (!mode.showHeaderLoadingLayout() && headerIndicator != null) {
				stickyLayout.removeView(headerIndicator);
				headerIndicator = null;
			}

			if (mode.showFooterLoadingLayout() && footerIndicator == null) {
				footerIndicator = new IndicatorLayout(getContext(), Mode.PULL_FROM_END);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params.rightMargin = getResources().getDimensionPixelSize(2131296256);
				params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				stickyLayout.addView(footerIndicator, params);
			} else if (!mode.showFooterLoadingLayout() && footerIndicator != null) {
				stickyLayout.removeView(footerIndicator);
				footerIndicator = null;
			}
		} else {
			if (headerIndicator != null) {
				x().removeView(headerIndicator);
				headerIndicator = null;
			}
			if (footerIndicator != null) {
				x().removeView(footerIndicator);
				footerIndicator = null;
			}
		}
	}

	/**
	 * Indicators need both the attribute flag read in a(TypedArray) and l(); every indicator
	 * update in this class checks this first.
	 */
	private boolean indicatorsActive() {
		return indicatorsEnabled && l();
	}

	/**
	 * The header side follows d() and the footer side follows e(). isRefreshing() forces the b()
	 * branch. Each indicator is only switched when a() disagrees with the wanted state.
	 */
	private void updateIndicatorVisibility() {
		if (headerIndicator != null) {
			if (isRefreshing() || !d()) {
				if (headerIndicator.a()) {
					headerIndicator.b();
				}
			} else {
				if (!headerIndicator.a()) {
					headerIndicator.c();
				}
			}
		}
		if (footerIndicator != null) {
			if (isRefreshing() || !e()) {
				if (footerIndicator.a()) {
					footerIndicator.b();
				}
			} else {
				if (!footerIndicator.a()) {
					footerIndicator.c();
				}
			}
		}
	}
}
