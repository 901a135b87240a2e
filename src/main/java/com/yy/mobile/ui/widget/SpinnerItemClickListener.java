/*
 * Records whether the tapped spinner row is the last one, then forwards the click to the spinner's
 * listener if one is set.
 */
package com.yy.mobile.ui.widget;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final WebStyleSpinner spinner;

    SpinnerItemClickListener(WebStyleSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // e.g. with 5 rows, position 4 sets the flag and position 3 clears it.
        spinner.lastItemSelected = (position == parent.getCount() - 1);
        if (spinner.itemClickListener != null) {
            spinner.itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
