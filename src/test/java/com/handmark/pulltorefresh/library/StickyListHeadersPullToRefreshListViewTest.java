package com.handmark.pulltorefresh.library;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.yy.mobile.ui.widget.stickyListHeaders.StickyListHeadersListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickyListHeadersPullToRefreshListViewTest {

    private int refreshes;

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Down at y 100, then each move, then the lift at the last move's y. At least one move is
     * needed, as moves[moves.length - 1] is read.
     */
    private static void pull(View view, float... moves) {
        touch(view, MotionEvent.ACTION_DOWN, 100);
        for (float y : moves) {
            touch(view, MotionEvent.ACTION_MOVE, y);
        }
        touch(view, MotionEvent.ACTION_UP, moves[moves.length - 1]);
    }

    /** The list's first header row holds the loading layout shown in the list while refreshing. */
    private static View inListLoadingLayout(StickyListHeadersListView list) {
        // Child 0 is the first row shown, so this holds only while the list is scrolled to the
        // top.
        return ((ViewGroup) list.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void aPullPastTheLoadingLayoutRefreshesAndCompleteResets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickyListHeadersPullToRefreshListView view = new StickyListHeadersPullToRefreshListView(activity, null);
        view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<StickyListHeadersListView>() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        // A list takes touches only while attached to a window.
        activity.setContentView(view);
        // Lays the view out so the loading layouts have their heights before any touch.
        shadowOf(Looper.getMainLooper()).idle();
        StickyListHeadersListView list = (StickyListHeadersListView) view.getRefreshableView();

        // The first move starts the drag (past the touch slop). A short pull, less than the loading
        // layout's height, springs back without a refresh.
        pull(view, 140, 170);
        // From the down at y 100, this pull went 70 px; the next one goes 350 px.
        assertEquals(0, refreshes);
        assertEquals(PullToRefreshBase.State.RESET, view.k());
        assertEquals(0, view.getScrollY());

        // Pulling past it and letting go refreshes once; the list shows its own loading row.
        pull(view, 140, 170, 450);
        assertEquals(1, refreshes);
        assertTrue(view.isRefreshing());
        assertEquals(View.VISIBLE, inListLoadingLayout(list).getVisibility());
        // Another pull while refreshing starts nothing.
        pull(view, 140, 170, 450);
        // The running refresh ignores the new pull, so the count stays 1.
        assertEquals(1, refreshes);

        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
        assertEquals(PullToRefreshBase.State.RESET, view.k());
        // Completing hides the in-list row again and scrolls the view back to 0.
        assertEquals(View.GONE, inListLoadingLayout(list).getVisibility());
        assertEquals(0, view.getScrollY());
    }
}
