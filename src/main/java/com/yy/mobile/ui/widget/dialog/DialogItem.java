/*
 * One row of a list dialog: its label, its click callback, and the layout inflated for it. The
 * layout defaults to a fixed resource and can be reassigned before the dialog is built.
 */
package com.yy.mobile.ui.widget.dialog;

public final class DialogItem {
    public int layoutId = 2130903206;
    public ItemClickCallback listener;
    public String text;

    public DialogItem(String text, ItemClickCallback listener) {
        this.text = text;
        this.listener = listener;
    }
}
