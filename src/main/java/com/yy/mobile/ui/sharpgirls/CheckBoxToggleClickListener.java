/*
 * Click handler that flips the sharpgirl_checkbox found inside the clicked view, so a tap anywhere
 * on that view toggles the box.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;
import android.widget.CheckBox;

import com.yy.mobile.R;
import com.yy.mobile.util.log.Logger2;

final class CheckBoxToggleClickListener implements View.OnClickListener {
    final PhotoGridAdapter helper;

    CheckBoxToggleClickListener(PhotoGridAdapter helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        try {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.sharpgirl_checkbox);
            // setChecked fires the box's checked-change listener. If the view holds no such box,
            // the resulting exception is caught and logged.
            checkBox.setChecked(!checkBox.isChecked());
        } catch (Exception e) {
            Logger2.error(this, "devuser, exception occurs, e = " + e);
        }
    }
}
