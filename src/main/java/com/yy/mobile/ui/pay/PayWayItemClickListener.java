/*
 * Handles a tap on a payment-method item. It records the item's pay type on the choosing activity
 * and saves the type's ordinal under PAY_WAY. If the Ali app method was picked, it also marks that
 * method as used, then closes the activity.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.pay.PayCoreImpl.PayType;

final class PayWayItemClickListener implements View.OnClickListener {
    final YYPayWayActivity activity;

    PayWayItemClickListener(YYPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // In YYPayWayActivity this listener is attached only to PaymentTypeItem views, so the cast
        // matches.
        PaymentTypeItem pti = (PaymentTypeItem) view;
        activity.mCurrentPayType = pti.getPayType();

        if (activity.mCurrentPayType.equals(PayType.AliAppPay)) {
            PreferenceHelper.getInstance().putBoolean(YYPayWayActivity.USED_PAY_WAY, true);
        }

        // The value is stored as an ordinal, so reordering the PayType enum changes what a saved
        // value means.
        PreferenceHelper.getInstance().putInt(YYPayWayActivity.PAY_WAY,
                activity.mCurrentPayType.ordinal());
        activity.finish();
    }
}
