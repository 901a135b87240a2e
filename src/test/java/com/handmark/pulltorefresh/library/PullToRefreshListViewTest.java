package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView view;
    private final List<String> refreshes = new ArrayList<String>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshListView(activity, null);
        view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] { "a", "b" }));
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes.add("up");
            }
        });
        // Attached to the activity's window so it is laid out and takes touches.
        activity.setContentView(view);
    }

    /** Lets the window lay the view out; a second pass takes the loading layouts' sizes. */
    private void layOut() {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A drag between two heights, given as parts of the view's height; returns the state before
     * the finger lifts.
     */
    private State drag(float from, float to) {
        layOut();
        // From and to are fractions of the height. For a view 1000 px high, drag(0.1f, 0.95f) runs
        // from y 100 to y 950 in 20 moves of 42.5 px.
        float fromY = from * view.getHeight();
        float toY = to * view.getHeight();
        // All events of one gesture share the down time t; moves are 10 ms apart, and the lift
        // comes at t + 300.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // finger-sized steps, so the pull passes through each state on its way
        float step = (toY - fromY) / 20;
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + i * step, 0));
        }
        // Read before the lift, which moves the state on to RESET or REFRESHING.
        State state = view.k();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, toY, 0));
        return state;
    }

    @Test
    public void aPullPastTheLoadingLayoutRefreshesAndAShortOneSpringsBack() {
        // Short of the loading layout's height: released, nothing refreshes.
        assertEquals(State.PULL_TO_REFRESH, drag(0.1f, 0.2f));
        assertEquals(State.RESET, view.k());
        assertTrue(refreshes.isEmpty());

        // Past it: the release starts the refresh and the list keeps it till onRefreshComplete.
        assertEquals(State.RELEASE_TO_REFRESH, drag(0.1f, 0.95f));
        assertEquals(State.REFRESHING, view.k());
        assertTrue(view.isRefreshing());
        assertEquals("[down]", refreshes.toString());
        // No second refresh while one runs.
        drag(0.1f, 0.95f);
        assertEquals(1, refreshes.size());
        view.onRefreshComplete();
        assertEquals(State.RESET, view.k());
        assertEquals(0, view.getScrollY());
    }

    @Test
    public void theModeDecidesWhichEndsRefresh() {
        // BOTH: pulling up from the end of a short list refreshes from the end.
        view.setMode(Mode.BOTH);
        // The two-row list fits the view, so its end shows and a pull up from 0.9 to 0.05 counts
        // as a pull from the end.
        drag(0.9f, 0.05f);
        assertEquals("[up]", refreshes.toString());
        assertEquals(Mode.PULL_FROM_END, view.g());
        view.onRefreshComplete();

        // PULL_FROM_START ignores a pull up; DISABLED ignores every pull.
        view.setMode(Mode.PULL_FROM_START);
        // Ignored: refreshes stays at the single "up".
        drag(0.9f, 0.05f);
        view.setMode(Mode.DISABLED);
        assertFalse(view.l());
        drag(0.1f, 0.95f);
        assertEquals(1, refreshes.size());
        assertEquals(State.RESET, view.k());

        // A refresh the code starts (setRefreshing) calls the listener as a pull does.
        view.setMode(Mode.PULL_FROM_START);
        // In PULL_FROM_START, a refresh started from code calls onPullDownToRefresh, which adds
        // "down".
        view.setRefreshing();
        assertEquals(State.MANUAL_REFRESHING, view.k());
        assertEquals("[up, down]", refreshes.toString());
    }
}
