package com.yy.mobile.ui.widget;

import android.widget.PopupWindow;

/**
 *  Option item listener
 */
public abstract interface OptionSelectedListener {
    /**
     * Callback method for the user selecting an option with the selection
     */
	public abstract void onOptionSelected(PopupWindow optionsWindow, int selectedOption);
}
