/*
 * Refreshes the fragment's counter text as selected/amount; for example, 2 selected photos with
 * mAmount 9 show "2/9".
 */
package com.yy.mobile.ui.sharpgirls;

import com.yy.mobile.util.log.Logger2;

final class SelectionCountListener implements SelectionChangeListener {
    final PhotoPickFragment fragment;

    SelectionCountListener(final PhotoPickFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onSelectionChanged() {
        int     count;
        String  text;

        // The count is recomputed on every change by scanning all photos in the adapter, not
        // tracked incrementally.
        count = fragment.mAdapter.getSelectedPhotos().size();
        Logger2.debug(this, "devuser, count = " + count);
        text = count + "/" + fragment.mAmount;
        fragment.mCount.setText(text);
    }
}
