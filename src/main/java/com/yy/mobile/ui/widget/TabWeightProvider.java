/*
 * Returns a layout weight for a tab position; PagerTabWeightProvider implements it.
 */
package com.yy.mobile.ui.widget;

public interface TabWeightProvider {
    float getTabWeight(int i);
}
