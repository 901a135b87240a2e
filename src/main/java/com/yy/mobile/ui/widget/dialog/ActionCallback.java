/*
 * Single action that ActionClickListener runs before it cancels the manager's dialog.
 */
package com.yy.mobile.ui.widget.dialog;

public interface ActionCallback {
    void onAction();
}
