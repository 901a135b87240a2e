/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager by writing the strip's package-private
 * fields directly. On each scroll frame it does four things: it stores the page and fraction that
 * the strip's onDraw uses for the indicator, scrolls the strip so the current tab stays in view,
 * redraws it and recolours the tabs. When scrolling goes idle it snaps to the pager's current
 * item. Each callback is then passed on to the strip's delegatePageListener when one is set.
 */
package com.yy.mobile.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

class PagerSlidingTabStrip$PageListener implements ViewPager.OnPageChangeListener{

    final PagerSlidingTabStrip tabStrip;

    private PagerSlidingTabStrip$PageListener(PagerSlidingTabStrip tabStrip) {
    	this.tabStrip = tabStrip;
	}

    /**
     * The byte argument is ignored; this constructor only gives the strip a non-private way to
     * build the listener.
     */
    PagerSlidingTabStrip$PageListener(PagerSlidingTabStrip strip, byte b) {
		this(strip);
	}

    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

        this.tabStrip.currentPosition = position;

        this.tabStrip.currentPositionOffset = positionOffset;

        View currentTab = this.tabStrip.tabsContainer.getChildAt(position);
        int currentTabWidth = currentTab != null ? currentTab.getWidth() : 0;
        // E.g. offset 0.5 across a 200px tab gives 100, so the strip scrolls in step with the
        // page.
        int offsetPixels = (int) (positionOffset * currentTabWidth);

        if (this.tabStrip.tabCount != 0)
            scrollToChild(position, offsetPixels);

        this.tabStrip.invalidate();

        if (this.tabStrip.delegatePageListener != null)
            this.tabStrip.delegatePageListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);

        // Every tab is recoloured and reported to the selection listener on each scroll frame, not
        // only when the page changes.
        for (int i = 0; i <= tabStrip.tabCount-1; i++) {
            View v = this.tabStrip.tabsContainer.getChildAt(i);

            if ((v instanceof TextView)) {
                if (i == this.tabStrip.currentPosition)
                    ((TextView) v).setTextColor(this.tabStrip.selectedTabTextColor);
                else {
                    ((TextView) v).setTextColor(this.tabStrip.tabTextColor);
                }
            }

            boolean clicked = i == this.tabStrip.currentPosition;

            if (this.tabStrip.selectionListener != null)
                this.tabStrip.selectionListener.onViewSelectionChanged(clicked, v);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrollToChild(tabStrip.pager.getCurrentItem(), 0);
        }

        if (this.tabStrip.delegatePageListener != null) {
            this.tabStrip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageSelected(int position) {
        if (this.tabStrip.delegatePageListener != null) {
            this.tabStrip.delegatePageListener.onPageSelected(position);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabStrip.tabCount == 0) {
            return;
        }

        int newScrollX = tabStrip.tabsContainer.getChildAt(position).getLeft() + offset;

        // Except at the very start, the tab is kept scrollOffset from the left edge: tab left 300,
        // offset 40 and scrollOffset 52 give scroll x 288.
        if ((position > 0) || (offset > 0)) {
            newScrollX -= tabStrip.scrollOffset;
        }

        if (newScrollX != tabStrip.lastScrollX) {
            tabStrip.lastScrollX = newScrollX;
            tabStrip.scrollTo(newScrollX, 0);
        }
    }
}
