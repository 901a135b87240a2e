/*
 * Weighs each tab of a PagerSlidingTabStrip by the width of its label, as measured by the strip's
 * getTextWidth. A position with no child in tabsContainer, or a child that isn't a TextView, gets
 * weight 0.
 */
package com.yy.mobile.ui.widget;

import android.view.View;
import android.widget.TextView;

final class PagerTabWeightProvider implements TabWeightProvider {
    final PagerSlidingTabStrip strip;

    PagerTabWeightProvider(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public final float getTabWeight(int position) {
        float weight = 0.0f;
        View tabView = this.strip.tabsContainer.getChildAt(position);
        if (tabView != null && (tabView instanceof TextView)) {
            weight = this.strip.getTextWidth(((TextView) tabView).getText().toString());
        }
        return weight;
    }
}
