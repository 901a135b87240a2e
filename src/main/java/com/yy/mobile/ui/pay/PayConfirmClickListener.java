/*
 * Starts a recharge when the confirm button is pressed. It first rejects the click if there is no
 * network, and refuses to start again while isRechargeBegin is set. It then calls the pay service
 * method that matches the activity's current pay type, passing the product name, the amount in
 * CNY, the return URI, the signed-in user id and a fixed string. Afterwards it marks the recharge
 * as begun, shows the progress dialog and reports a pay-confirm event.
 */
package com.yy.mobile.ui.pay;

import android.view.View;
import android.widget.Toast;

import com.yy.mobile.R;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.pay.PayCoreImpl.PayUnit;
import com.garvato.core.stats.HiidoStatisticApi;

/**
 * 充值按钮
 */
final class PayConfirmClickListener implements View.OnClickListener {
    final YYPayConfirmActivity activity;

    PayConfirmClickListener(YYPayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isNetworkAvailable()) {
            activity.checkNetToast();
            return;
        }

        // isRechargeBegin stays true until another callback clears it, such as the SMS dialog
        // answers. Until then, repeated taps only show a toast and re-show the progress dialog, so
        // no second recharge starts.
        if (activity.isRechargeBegin) {
            Toast.makeText(activity.getContext(),
                    activity.getString(R.string.pay_rechage_is_begin),
                    Toast.LENGTH_SHORT).show();
            activity.showProgressDlg();
            return;
        }

        long uid = CoreManager2.getAuthCore().getUserId();
        // Only the Ali app call receives the activity itself, and only the SMS call receives the
        // phone number.
        switch (activity.mCurrentPayType) {
        case AliAppPay: {
            activity.mPayCore.rechargeWithAliAppPay(activity.mProductName,
                    activity.mRechargeAmount, PayUnit.CNY,
                    activity.mReturnUri, uid, "kuainan", activity);
            break;
        }
        case AliaPay: {
            activity.mPayCore.recharge(activity.mProductName,
                    activity.mRechargeAmount, PayUnit.CNY,
                    activity.mReturnUri, uid, "kuainan");
            break;
        }
        case UnionPay: {
            activity.mPayCore.rechargeAsync(activity.mProductName,
                    activity.mRechargeAmount, PayUnit.CNY,
                    activity.mReturnUri, uid, "kuainan");
            break;
        }
        case Sms: {
            activity.mPayCore.rechargeWithUrl(activity.mProductName,
                    activity.mRechargeAmount, PayUnit.CNY,
                    activity.mReturnUri, uid, "kuainan",
                    activity.mTelNumber);
            break;
        }
		// An unmatched pay type starts no recharge, yet the flag and the progress dialog below are
		// still set.
		default:
			break;
        }
        activity.isRechargeBegin = true;
        activity.showProgressDlg();

        // hiido
        HiidoStatisticApi statisticCore = CoreManager.getCore(HiidoStatisticApi.class);
        statisticCore.reportEventValue(CoreManager2.getAuthCore().getUserId(), "Pay", "PayConfirm");
    }
}
