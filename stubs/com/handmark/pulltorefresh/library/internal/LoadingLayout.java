/*
 * Stands in for the loading layout of the Android-PullToRefresh library (com.handmark), which no
 * served package holds: the row shown above or below a pull-to-refresh view, with a spinner and a
 * label that follows the pull state. The one-letter members are the shrunk names the app calls.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.yy.mobile.R;

public class LoadingLayout extends FrameLayout {
    private static final int CONTENT_HEIGHT_DP = 60;

    private final LinearLayout innerLayout;
    private final ProgressBar progress;
    private final TextView label;
    private final int contentSize;

    public LoadingLayout(Context context, Mode mode, TypedArray attrs) {
        super(context);
        contentSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CONTENT_HEIGHT_DP,
                getResources().getDisplayMetrics());
        innerLayout = new LinearLayout(context);
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        innerLayout.addView(progress, new LinearLayout.LayoutParams(contentSize / 2, contentSize / 2));
        label = new TextView(context);
        label.setId(R.id.pull_to_refresh_text);
        innerLayout.addView(label);
        // The header's content sits at its bottom edge, the footer's at its top edge.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                contentSize, mode == Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM);
        addView(innerLayout, lp);
        j();
    }

    /** The height of the visible content: a pull past it is ready to refresh. */
    public final int getContentSize() {
        // Fixed at 60 dp (180 px at density 3); the library measures its inner layout.
        return contentSize;
    }

    public final void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Skipped without layout params or for heights below 1; the library always sets it.
        if (lp != null && height > 0) {
            lp.height = height;
            requestLayout();
        }
    }

    public final void pullToRefresh() {
        label.setText(R.string.pull_to_refresh_pull_label);
    }

    public final void releaseToRefresh() {
        label.setText(R.string.pull_to_refresh_release_label);
    }

    /** hideAllViews. */
    public final void f() {
        innerLayout.setVisibility(View.INVISIBLE);
    }

    /** refreshing. */
    public final void h() {
        label.setText(R.string.pull_to_refresh_refreshing_label);
        progress.setVisibility(View.VISIBLE);
    }

    /** reset. */
    public final void j() {
        label.setText(R.string.pull_to_refresh_pull_label);
        progress.setVisibility(View.GONE);
    }

    /** showInvisibleViews. */
    public final void k() {
        innerLayout.setVisibility(View.VISIBLE);
    }
}
