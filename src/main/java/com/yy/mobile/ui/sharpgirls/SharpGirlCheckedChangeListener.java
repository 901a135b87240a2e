/*
 * Checked-change handler for photo checkboxes. It keeps the PhotoInfo in the box's tag in step
 * with the box and notifies the adapter's selection listener. It also undoes a check that pushes
 * the selected count past the adapter's columns value.
 */
package com.yy.mobile.ui.sharpgirls;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.sharpgirl.PhotoInfo;

final class SharpGirlCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PhotoGridAdapter helper;

    SharpGirlCheckedChangeListener(PhotoGridAdapter helper) {
        this.helper = helper;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        try {
            PhotoInfo photoInfo = (PhotoInfo) compoundButton.getTag();
            // Only a real change is written and reported, so an event that repeats the stored
            // state notifies nothing.
            if (!(photoInfo == null || photoInfo.selected == z)) {
                photoInfo.selected = z;
                if (this.helper.selectionListener != null) {
                    this.helper.selectionListener.onSelectionChanged();
                }
            }
            // Example: with columns 3 and three photos selected, checking a fourth marks it and
            // the count becomes 4 > 3. The box is then unchecked and a hint naming 3 is shown.
            // setChecked(false) re-enters this method, which already clears selected and notifies;
            // the lines below do both again.
            if (z && this.helper.getSelectedPhotos().size() > this.helper.columns) {
                compoundButton.setChecked(false);
                if (photoInfo != null) {
                    photoInfo.selected = false;
                }
                if (this.helper.selectionListener != null) {
                    this.helper.selectionListener.onSelectionChanged();
                }
                Toast.makeText(this.helper.context, String.format(this.helper.context.getString(R.string.pic_max_amount_hint), new Object[]{Integer.valueOf(this.helper.columns)}), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger2.error(this, "devuser, exception occurs, e = " + e);
        }
    }
}
