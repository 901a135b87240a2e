/*
 * Stands in for PullToRefreshBase of the Android-PullToRefresh library (com.handmark), which no
 * served package holds. A small working replacement: a vertical LinearLayout with a loading layout
 * above and below the refreshable view; pulling past the loading layout's size and releasing
 * starts a refresh and calls the refresh listener, onRefreshComplete resets it. The one-letter
 * members left are the shrunk names that the app's StickyListHeadersPullToRefreshListView calls and
 * overrides; the others carry the library's names.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.yy.mobile.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    static final float FRICTION = 2.0f;

    public static enum Mode {
        DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3), MANUAL_REFRESH_ONLY(0x4);

        private final int intValue;

        Mode(int intValue) {
            this.intValue = intValue;
        }

        static Mode mapIntToValue(int modeInt) {
            for (Mode value : values()) {
                if (value.intValue == modeInt) {
                    return value;
                }
            }
            return PULL_FROM_START;
        }

        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public static enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public static enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    /** Shrunk name i: called with this view when a refresh starts. */
    public static interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Shrunk name j. The app's code implements either onRefresh() (a refresh from any end) or the
     * two pull handlers, which fall back to onRefresh().
     */
    public static interface OnRefreshListener2<V extends View> {
        default void onRefresh() {
        }

        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh();
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh();
        }
    }

    /** Shrunk name g: the list's last item became visible (no caller sets one). */
    public static interface OnLastItemVisibleListener {
    }

    /** The refreshable view (mRefreshableView). */
    protected T a;

    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode;
    private State state = State.RESET;

    private boolean isBeingDragged;
    private float initialMotionY;
    private float lastMotionY;
    private final int touchSlop;

    private boolean showViewWhileRefreshing = true;
    private boolean scrollingWhileRefreshingEnabled;
    private boolean overScrollEnabled = true;
    private boolean layoutVisibilityChangesEnabled = true;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (styled.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            mode = Mode.mapIntToValue(styled.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
        }
        overScrollEnabled = styled.getBoolean(R.styleable.PullToRefresh_ptrOverScroll, true);
        scrollingWhileRefreshingEnabled = styled.getBoolean(
                R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);

        a = a(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(a, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(refreshableViewWrapper, -1,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, styled);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, styled);

        a(styled);
        styled.recycle();

        f();
    }

    /** Children added from XML go into the refreshable view when it is a ViewGroup. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (a instanceof ViewGroup) {
            ((ViewGroup) a).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    // ---- what subclasses give ----

    /** createRefreshableView. */
    protected abstract T a(Context context, AttributeSet attrs);

    /** getPullToRefreshScrollDirection. */
    public abstract Orientation r();

    /** isReadyForPullStart. */
    protected abstract boolean d();

    /** isReadyForPullEnd. */
    protected abstract boolean e();

    /** handleStyledAttributes. */
    protected void a(TypedArray attrs) {
    }

    // ---- public API ----

    public final T getRefreshableView() {
        return a;
    }

    /** getMode. */
    public final Mode h() {
        return mode;
    }

    /** getCurrentMode. */
    public final Mode g() {
        return currentMode;
    }

    /** getState. */
    public final State k() {
        return state;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            f();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** isPullToRefreshEnabled. */
    public final boolean l() {
        return mode.permitsPullToRefresh();
    }

    /** isPullToRefreshOverScrollEnabled. */
    public final boolean m() {
        return overScrollEnabled;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /** True: the refreshable view may scroll while a refresh runs. */
    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    /**
     * Shows the loading layout as if a pull had started a refresh and calls the refresh listener.
     */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, true);
        }
    }

    /** True: the loading layout stays in view while a refresh runs. */
    public final void setShowViewWhileRefreshing(boolean showView) {
        showViewWhileRefreshing = showView;
    }

    // ---- for subclasses ----

    /** getShowViewWhileRefreshing. */
    protected final boolean j() {
        return showViewWhileRefreshing;
    }

    /** getFooterLayout. */
    protected final LoadingLayout t() {
        return footerLayout;
    }

    /** getFooterSize. */
    protected final int u() {
        return footerLayout.getContentSize();
    }

    /** getHeaderLayout. */
    protected final LoadingLayout v() {
        return headerLayout;
    }

    /** getHeaderSize. */
    protected final int w() {
        return headerLayout.getContentSize();
    }

    /** getRefreshableViewWrapper. */
    protected final FrameLayout x() {
        return refreshableViewWrapper;
    }

    /** disableLoadingLayoutVisibilityChanges. */
    protected final void s() {
        layoutVisibilityChangesEnabled = false;
    }

    /** smoothScrollTo(0): the stand-in moves at once. */
    protected final void y() {
        scrollTo(0, 0);
    }

    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        LoadingLayout layout = new LoadingLayout(context, mode, attrs);
        layout.setVisibility(View.INVISIBLE);
        return layout;
    }

    /** setHeaderScroll: negative values show the header, positive ones the footer. */
    protected final void a(int value) {
        int maximumPullScroll = Math.round(getHeight() / FRICTION);
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        if (layoutVisibilityChangesEnabled) {
            if (value < 0) {
                headerLayout.setVisibility(View.VISIBLE);
            } else if (value > 0) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.INVISIBLE);
                footerLayout.setVisibility(View.INVISIBLE);
            }
        }
        scrollTo(0, value);
    }

    /** onPullToRefresh. */
    protected void a() {
        (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).pullToRefresh();
    }

    /** onReleaseToRefresh. */
    protected void b() {
        (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).releaseToRefresh();
    }

    /** onRefreshing: shows the loading layout and calls the refresh listener. */
    protected void a(boolean doScroll) {
        if (mode.showHeaderLoadingLayout()) {
            headerLayout.h();
        }
        if (mode.showFooterLoadingLayout()) {
            footerLayout.h();
        }
        if (doScroll && showViewWhileRefreshing) {
            // Before the first layout there is no room yet; onSizeChanged shows it then.
            a(currentMode == Mode.PULL_FROM_END ? u() : -w());
        } else if (doScroll) {
            y();
        }
        // The listener is called at once here; in the library, when the view scrolls to show the
        // loading layout, the listener is called only after that smooth scroll ends.
        callRefreshListener();
    }

    /** onReset. */
    protected void c() {
        isBeingDragged = false;
        layoutVisibilityChangesEnabled = true;
        headerLayout.j();
        footerLayout.j();
        // The library's onReset scrolls back with a smooth animation; here a(0) jumps to zero at
        // once.
        a(0);
    }

    /** updateUIForMode: puts the loading layouts the mode shows around the refreshable view. */
    protected void f() {
        if (this == headerLayout.getParent()) {
            removeViewInLayout(headerLayout);
        }
        if (mode.showHeaderLoadingLayout()) {
            super.addView(headerLayout, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (this == footerLayout.getParent()) {
            removeViewInLayout(footerLayout);
        }
        if (mode.showFooterLoadingLayout()) {
            super.addView(footerLayout, -1, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();
        currentMode = (mode != Mode.BOTH) ? mode : Mode.PULL_FROM_START;
    }

    // ---- touch handling ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!l()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    float y = event.getY();
                    float diff = y - lastMotionY;
                    if (Math.abs(diff) > touchSlop) {
                        if (mode.showHeaderLoadingLayout() && diff >= 1f && d()) {
                            lastMotionY = y;
                            isBeingDragged = true;
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_START;
                            }
                        } else if (mode.showFooterLoadingLayout() && diff <= -1f && e()) {
                            lastMotionY = y;
                            isBeingDragged = true;
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_END;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    isBeingDragged = false;
                }
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!l()) {
            return false;
        }
        if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    if (isRefreshing()) {
                        y();
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        if (isRefreshing() && showViewWhileRefreshing) {
            a(currentMode == Mode.PULL_FROM_END ? u() : -w());
        }
        // The wrapper keeps the full height, so the loading layouts sit outside the visible area.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void refreshLoadingViewsSize() {
        int pullScroll = Math.round(getHeight() / FRICTION);
        headerLayout.setHeight(pullScroll);
        footerLayout.setHeight(pullScroll);
        int top = mode.showHeaderLoadingLayout() ? -pullScroll : 0;
        int bottom = mode.showFooterLoadingLayout() ? -pullScroll : 0;
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
    }

    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return d();
            case PULL_FROM_END:
                return e();
            case BOTH:
                return e() || d();
            default:
                return false;
        }
    }

    private void pullEvent() {
        int newScrollValue;
        int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = u();
        } else {
            newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = w();
        }
        a(newScrollValue);
        if (newScrollValue != 0 && !isRefreshing()) {
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void setState(State state, boolean... params) {
        this.state = state;
        switch (state) {
            case RESET:
                c();
                break;
            case PULL_TO_REFRESH:
                a();
                break;
            case RELEASE_TO_REFRESH:
                b();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                a(params[0]);
                break;
            default:
                break;
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }
}
