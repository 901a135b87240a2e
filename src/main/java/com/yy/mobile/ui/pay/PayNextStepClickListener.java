/*
 * Handles the next-step button: a preset product goes straight on, while a custom amount is first
 * validated by the store view, and any failure is shown in an error dialog.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

import com.yy.mobile.R;
import com.yy.mobile.ui.pay.YYPayStoreView.CustomInputVerifyCode;
import com.garvato.core.pay.PayCoreImpl.PayType;

final class PayNextStepClickListener implements View.OnClickListener {
	final YYPayStoreActivity activity;

	PayNextStepClickListener(YYPayStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.mIsCustomProcut) {
			CustomInputVerifyCode verifyCode = activity.mYYPayStoreView
			        .validateCustomInput();
			if (verifyCode == CustomInputVerifyCode.INVALID_OVERSIZE) {
				String payApproachName = activity
				        .getString(R.string.yy_token_pay_address);
				// The oversize message names a per-method limit: 5000 for AliaPay, 500 for
				// UnionPay, and otherwise 2000 with the token wording.
				int maxMoney = 2000;
				if (activity.mCurrentPayType.equals(PayType.AliaPay)) {
					payApproachName = activity.getString(R.string.yy_aliapy_pay_address);
					maxMoney = 5000;
				} else if (activity.mCurrentPayType.equals(PayType.UnionPay)) {
					payApproachName = activity.getString(
							R.string.yy_union_pay_unionpay_online);
					maxMoney = 500;
				}

				String err = String
				        .format(activity.getString(R.string.yy_pay_input_error_oversize),
				                payApproachName, maxMoney);
				activity.showErrorDialog(err);
			} else if (verifyCode == CustomInputVerifyCode.INVALID_UNDERSIZE) {
				String err = activity
				        .getString(R.string.yy_pay_input_error_undersize);
				activity.showErrorDialog(err);
			} else if (verifyCode == CustomInputVerifyCode.NULL
			        || verifyCode == CustomInputVerifyCode.INVALID_UNKNOW) {
				// NULL and INVALID_UNKNOW share this one message.
				String err = activity.getString(R.string.yy_pay_input_error_null);
				activity.showErrorDialog(err);
			} else {
				// Any other verify code counts as valid and continues the flow.
				activity.goNextStep();
			}
		} else {
			activity.goNextStep();
		}
	}
}
