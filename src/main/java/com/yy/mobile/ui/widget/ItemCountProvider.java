package com.yy.mobile.ui.widget;

/**
 * Reports how many items there are.
 */
public interface ItemCountProvider {
    int getCount();
}
