package com.yy.mobile.ui.widget;

/**
 * Reports how many items there are.
 */
public interface ItemCountProvider {
    int getCount();

    /** The icon shown on every tab of a PagerSlidingTabStrip whose adapter provides it. */
    int getIconResId();
}
