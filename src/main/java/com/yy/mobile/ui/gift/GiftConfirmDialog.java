/*
 * Wraps one reusable confirmation dialog for a GiftConfirmAction. bind creates the dialog on first
 * use, stores the action and shows its message, and show opens the dialog. The cancel and confirm
 * buttons call the stored action's applyConfirm and then dismiss. The checkbox state is kept in
 * checked for the confirm call. bind must run before any button is clicked, since the listeners
 * read giftInfo.
 */
package com.yy.mobile.ui.gift;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.garvato.core.gift.GiftConfirmAction;

final class GiftConfirmDialog {

    private Context context;
    Dialog dialog;
    GiftConfirmAction giftInfo;
    /**
     * Shared with the listeners. It is initialised from the layout in createDialog and reset to
     * false on every show.
     */
    boolean checked = false;

    private View.OnClickListener cancelListener = new DialogCancelListener(this);
    private View.OnClickListener confirmListener = new DialogConfirmListener(this);

    public GiftConfirmDialog(Context context) {
        this.context = context;
    }

    public final void bind(GiftConfirmAction giftInfo) {
        if (dialog == null) {
            dialog = createDialog();
        }
        this.giftInfo = giftInfo;
        TextView textView = (TextView) dialog.findViewById(R.id.tv_tips);
        textView.setText(giftInfo.message);
    }

    private Dialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_confirm_dialog_view, null);
        CheckedTextView checkBox = (CheckedTextView) view.findViewById(R.id.checkbox_dontOpenAgain);
        checked = checkBox.isChecked();
        checkBox.setOnClickListener(new DialogCheckListener(this, checkBox));
        view.findViewById(R.id.iv_cancel).setOnClickListener(cancelListener);
        view.findViewById(R.id.iv_confirm).setOnClickListener(confirmListener);
        Dialog dialog = GiftListFragment.createBaseDialog(context, view, 0, 0);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        // Touching outside cancels the dialog, and the cancel listener does nothing, so that path
        // never calls applyConfirm.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogDismissListener(this));
        return dialog;
    }

    public final void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        checked = false;
        dialog.show();
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
