/*
 * Header click handler that opens or shuts the spinner, hides the soft keyboard when the list
 * opens, then calls the spinner's own toggle listener if one is set.
 */
package com.yy.mobile.ui.widget;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SpinnerToggleClickListener implements View.OnClickListener {
    final WebStyleSpinner spinner;

    SpinnerToggleClickListener(WebStyleSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View view) {
        // The field is flipped first, so setExpanded and the forwarded listener both see the new
        // state.
        spinner.expanded = (!spinner.expanded);
        spinner.setExpanded(spinner.expanded);
        if (spinner.expanded) {
            ((InputMethodManager) spinner.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (spinner.toggleClickListener != null) {
            spinner.toggleClickListener.onClick(view);
        }
    }
}
