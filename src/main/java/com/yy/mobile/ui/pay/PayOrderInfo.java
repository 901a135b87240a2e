/*
 * Mutable order holder for pay type, amount string and extra; the no-argument form defaults to
 * AliaPay with a null amount and a null extra.
 */
package com.yy.mobile.ui.pay;

import com.garvato.core.pay.PayCoreImpl.PayType;

/**
 * <p>pay order info object</p>
 */
public final class PayOrderInfo {
	public PayType payType = PayType.AliaPay;
	public String amount = null;
	public String extra = null;

	public PayOrderInfo() {
	}

	public PayOrderInfo(final PayType payType, final String amount) {
		this.payType = payType;
		this.amount = amount;
		extra = null;
	}
}
