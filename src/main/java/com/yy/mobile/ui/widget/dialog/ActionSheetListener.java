/*
 * Receives the four choices of ActionSheetDialog, one callback per clickable view, each called
 * just before the dialog closes.
 */
package com.yy.mobile.ui.widget.dialog;

public interface ActionSheetListener {
    public void onFirstAction();

    public void onSecondAction();
    
    public void onThirdAction();
    
    public void onFourthAction();
}
