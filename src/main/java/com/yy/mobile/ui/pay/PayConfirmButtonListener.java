/*
 * Confirm-button handler that forwards each click to the listener last passed to
 * setConfirmClickListener. If no listener is set, the click is dropped.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

final class PayConfirmButtonListener implements View.OnClickListener {
    final PayConfirmView view;

    PayConfirmButtonListener(PayConfirmView view) {
	this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if(this.view.clickListener != null) {
            this.view.clickListener.onClick(v);
        }
    }
}
