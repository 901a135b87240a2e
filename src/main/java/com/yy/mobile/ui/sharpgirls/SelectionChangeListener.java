/*
 * Single-method callback that PhotoGridAdapter holds in its selectionListener field.
 */
package com.yy.mobile.ui.sharpgirls;

public interface SelectionChangeListener {

    public void onSelectionChanged();
}
