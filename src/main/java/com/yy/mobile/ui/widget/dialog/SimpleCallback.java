package com.yy.mobile.ui.widget.dialog;

/**
 * Called when the single button of an OK dialog is pressed: an ActionCallback under the name the
 * OK dialog's callers use.
 */
public interface SimpleCallback extends ActionCallback {
}
