package com.yy.mobile.ui.widget;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once after the tabs are laid out: takes the pager's current page as the selected tab and
 * scrolls the strip to it.
 */
final class TabsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set once; every callback reads and writes the strip's fields through it.
     */
    final PagerSlidingTabStrip strip;

    TabsLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so this runs only once, for the first layout, and later layouts do not
        // scroll again.
        strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        strip.currentPosition = strip.pager.getCurrentItem();
        View tab = strip.tabsContainer.getChildAt(strip.currentPosition);
        // No tab at the pager's page, e.g. before tabs are added: nothing to scroll to.
        if (tab == null) {
            return;
        }
        // Same rule as while paging: the selected tab keeps scrollOffset of room on its left.
        int scrollX = tab.getLeft() - (strip.currentPosition > 0 ? strip.scrollOffset : 0);
        strip.lastScrollX = scrollX;
        strip.scrollTo(scrollX, 0);
        strip.invalidate();
    }
}
