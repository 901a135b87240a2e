/*
 * Records the page selected in a SharpTabFragment's pager into its mNavId, which addTabs reads to
 * choose the page to show when it rebuilds the tabs.
 */
package com.yy.mobile.ui.sharpgirls;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class FragmentPageListener implements OnPageChangeListener {

    final SharpTabFragment fragment;

    FragmentPageListener(SharpTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onPageScrolled(int i, float v, int i2) {

    }

    @Override public void onPageSelected(int i) {
        // An index at or past the size of mInfos, or a null mInfos, leaves mNavId unchanged.
        if (null != fragment.mInfos && i < fragment.mInfos.size())
            fragment.mNavId = i;
    }

    @Override public void onPageScrollStateChanged(int i) {

    }
}
