/*
 * Toggles the dialog's checkbox and mirrors the new state into GiftConfirmDialog.checked, which
 * DialogConfirmListener later passes to applyConfirm.
 */
package com.yy.mobile.ui.gift;

import android.view.View;
import android.widget.CheckedTextView;

import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.gift.GiftPayAction;

final class DialogCheckListener implements View.OnClickListener {

    final CheckedTextView checkBox;
    final GiftConfirmDialog helper;

    DialogCheckListener(GiftConfirmDialog helper, CheckedTextView checkBox) {
        this.helper = helper;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        // The new state is the inverse of the box before the click. The "gift_dialog_show"
        // preference is written only for actions that are not a GiftPayAction.
        helper.checked = !checkBox.isChecked();
        checkBox.setChecked(helper.checked);
        if (!(helper.giftInfo instanceof GiftPayAction)) {
            PreferenceHelper.getInstance().putBoolean("gift_dialog_show", helper.checked);
        }
    }
}
