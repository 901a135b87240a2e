/*
 * Stands in for the pull indicator of the Android-PullToRefresh library (com.handmark), which no
 * served package holds: a small arrow at the edge of the list that shows which way to pull and
 * turns when a release will refresh. The one-letter members are the shrunk names the app calls.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class IndicatorLayout extends FrameLayout {
    private final TextView arrow;
    private final String pullArrow;
    private final String releaseArrow;

    public IndicatorLayout(Context context, Mode mode) {
        super(context);
        arrow = new TextView(context);
        // Pulling down from the start shows a down arrow; a release turns it round.
        pullArrow = mode == Mode.PULL_FROM_END ? "\u2191" : "\u2193";
        releaseArrow = mode == Mode.PULL_FROM_END ? "\u2193" : "\u2191";
        arrow.setText(pullArrow);
        addView(arrow, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    /** isVisible. */
    public final boolean a() {
        return getVisibility() == View.VISIBLE;
    }

    /** hide. */
    public final void b() {
        // Shown and hidden at once, where the library animates the indicator in and out.
        setVisibility(View.GONE);
    }

    /** show. */
    public final void c() {
        arrow.setText(pullArrow);
        setVisibility(View.VISIBLE);
    }

    /** releaseToRefresh. */
    public final void d() {
        arrow.setText(releaseArrow);
    }

    /** pullToRefresh. */
    public final void e() {
        arrow.setText(pullArrow);
    }
}
