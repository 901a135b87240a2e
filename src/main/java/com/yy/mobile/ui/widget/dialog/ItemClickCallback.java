/*
 * Action run when a DialogItem's row, or its cancel row, is tapped.
 */
package com.yy.mobile.ui.widget.dialog;

public interface ItemClickCallback {
    void onItemClick();
}
