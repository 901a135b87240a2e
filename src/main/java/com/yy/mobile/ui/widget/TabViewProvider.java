/*
 * Supplies the view to use for the tab at a given position.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

public interface TabViewProvider {
    View getTabView(int i);
}
