/*
 * Runs on the handler's thread with the raw SDK output. It either reports a failed AliAppPay
 * recharge or hands the output to PayCoreImpl.checkSign.
 */
package com.garvato.core.pay;

import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

final class AlipayResultRunnable implements Runnable {
	final AlipayRechargeThread thread;
	final String result;
	AlipayResultRunnable(AlipayRechargeThread thread, String result) {
		this.thread = thread;
		this.result = result;
	}

	@Override
	public final void run() {
		if (CollectionUtils.isEmpty(result)) {
			// Failure is signalled as code -1, with empty strings in the two middle slots and the
			// reason last.
			thread.payCore.notifyClients(IPayClient.class, "onRecharge", PayCoreImpl.PayType.AliAppPay, -1, "", "", "the result from alipay-app-pay is empty or null");
			Logger2.error(this, "YYPay parseRechargeGetUrl the result from alipay-app-pay is empty or null");
			return;
		}
		PayCoreImpl.checkSign(thread.payCore, result);
	}
}
