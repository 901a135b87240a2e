/*
 * Click handler that opens the anchor info screen, using the anchor id held by the owning detail
 * fragment and that fragment's context.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class ShenquAnchorClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    ShenquAnchorClickListener(ShenquDetailFragment shenquDetailFragment) {
        this.fragment = shenquDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // mAnchorId is read when the click happens, not when the listener is built, so a later
        // change on the fragment is used.
        Navigator.toAnchorInfo(this.fragment.getContext(), this.fragment.mAnchorId);
    }
}
