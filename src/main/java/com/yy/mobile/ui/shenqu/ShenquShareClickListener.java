/*
 * Share handler for the detail fragment. When an item is loaded, it shares it through ShenquShare
 * together with the fragment's share-count view, then tells the player control to share if one is
 * set.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class ShenquShareClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    ShenquShareClickListener(ShenquDetailFragment shenquDetailFragment) {
        this.fragment = shenquDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // While mItem is null the click does nothing, and the player control is not notified
        // either.
        if (this.fragment.mItem != null) {
            ShenquShare.instance().shareShenqu(view.getContext(), this.fragment.mItem, this.fragment.mShareCount);
            if (this.fragment.mVLCListener != null) {
                this.fragment.mVLCListener.share();
            }
        }
    }
}
