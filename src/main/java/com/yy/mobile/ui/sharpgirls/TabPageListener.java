/*
 * Keeps the activity's row of tab views in step with its pager. When a page is selected, it walks
 * the tab row's children, counts only CheckedTextView tabs, and checks the one whose position
 * equals the page index while unchecking the rest.
 */
package com.yy.mobile.ui.sharpgirls;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.CheckedTextView;

class TabPageListener implements OnPageChangeListener {

    final SharpGirlsTabsActivity activity;

    TabPageListener(SharpGirlsTabsActivity activity) {
        this.activity = activity;
    }

    @Override public void onPageScrolled(int i, float v, int i2) {

    }

    @Override public void onPageSelected(int i) {
        if (null == activity.mTabs) {
            return;
        }
        int count = 0;
        for (int j = 0; j < activity.mTabs.getChildCount(); ++j) {
            View view = activity.mTabs.getChildAt(j);
            if (!(view instanceof CheckedTextView)) {
                continue;
            }
            // Dividers are skipped before counting, so with children tab, divider, tab, page 1
            // checks the third child.
            boolean isCurrentTabView = count++ == i;

            ((CheckedTextView) view).setChecked(isCurrentTabView ? true : false);
        }
    }

    @Override public void onPageScrollStateChanged(int i) {

    }
}
