/*
 * On each page change, paints the selected page's dot red and every other dot gray, then records
 * the page.
 */
package com.yy.mobile.ui.gift;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.yy.mobile.R;

class GiftPageIndicatorListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * Must be assigned before the first page change; a position past the last dot leaves all dots
     * gray.
     */
    GiftPageIndicator indicator;

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < this.indicator.indicators.size(); i++) {
            if (i == position) {
                ((ImageView) this.indicator.indicators.get(i)).setImageResource(R.drawable.indicator_dot_red);
            } else {
                ((ImageView) this.indicator.indicators.get(i)).setImageResource(R.drawable.indicator_dot_gray);
            }
        }
        this.indicator.currentPage = position;
    }
}
