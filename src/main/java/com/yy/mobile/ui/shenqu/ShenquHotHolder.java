/*
 * Per-row cache of the hot list's views: cover, title, owner, recommendation, share button and
 * count, source badge, and watch count. ShenquHotListAdapter stores it as the row's default tag so
 * recycled rows skip findViewById.
 */
package com.yy.mobile.ui.shenqu;

import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ShenquHotHolder {
    RecycleImageView coverImage;
    final ShenquHotListFragment fragment;
    TextView ownerView;
    TextView recommendView;
    ViewGroup shareButton;
    TextView shareCountView;
    ViewGroup sourceBadge;
    TextView titleView;
    TextView watchCountView;

    private ShenquHotHolder(ShenquHotListFragment shenquHotListFragment) {
        this.fragment = shenquHotListFragment;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ShenquHotHolder(ShenquHotListFragment shenquHotListFragment, byte b) {
        this(shenquHotListFragment);
    }
}
