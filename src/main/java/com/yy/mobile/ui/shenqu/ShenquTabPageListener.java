/*
 * Reacts to tab changes on the song list screen: stores the chosen position in the fragment's
 * mNavId, hides the new-posts flag when tab 2 opens, and sends one click statistic per tab,
 * labelled TabMy, TabRecently or TabHot. Scroll events are ignored.
 */
package com.yy.mobile.ui.shenqu;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvato.core.CoreFactory;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.IHiidoStatistics;

class ShenquTabPageListener implements ViewPager.OnPageChangeListener {
    final ShenquFragment fragment;

    ShenquTabPageListener(ShenquFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Positions outside the tab list change nothing and send no statistic.
        if (fragment.mMenuInfos != null && position < fragment.mMenuInfos.size()) {
            fragment.mNavId = position;
            if(position == 2) {
                // hide the "new" flag once the tab is opened
                fragment.newPublishFlag.setVisibility(View.GONE);
                IHiidoStatistics mHiidoStatics = CoreFactory
                        .getCore(IHiidoStatistics.class);
                mHiidoStatics.shenQuStatics(CoreFactory.getCore(IAuthCore.class).getUserId(),
                        "ShenQuZPClick",
                        "TabMy");
            }else if (position == 1) {
                IHiidoStatistics mHiidoStatics = CoreFactory
                        .getCore(IHiidoStatistics.class);
                mHiidoStatics.shenQuStatics(CoreFactory.getCore(IAuthCore.class).getUserId(),
                        "ShenQuZPClick",
                        "TabRecently");
            } else if (position == 0) {
                IHiidoStatistics mHiidoStatics = CoreFactory
                        .getCore(IHiidoStatistics.class);
                mHiidoStatics.shenQuStatics(CoreFactory.getCore(IAuthCore.class).getUserId(),
                        "ShenQuZPClick", "TabHot");
            }
        }
    }
}
