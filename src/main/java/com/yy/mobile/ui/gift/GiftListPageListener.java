/*
 * Keeps the fragment's page dots in step with the pager. When a page is selected, the dot at that
 * index gets the selected image and every other dot gets the plain one, the same images
 * updateIndicatorViews uses.
 */
package com.yy.mobile.ui.gift;

import android.support.v4.view.ViewPager;

class GiftListPageListener extends ViewPager.SimpleOnPageChangeListener {
    final GiftListFragment fragment;

    GiftListPageListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int arg0) {
        for (int i = 0; i < fragment.mIndicatorViews.size(); i++) {
            if (i == arg0) {
                fragment.mIndicatorViews.get(i).setImageResource(2130837924);
            } else {
                fragment.mIndicatorViews.get(i).setImageResource(2130837923);
            }
        }
    }
}
