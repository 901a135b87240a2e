/*
 * Passes one order string to the SDK class in com.alipay.android.app.sdk on a worker thread, then
 * posts whatever string comes back to AlipayResultRunnable through the core's handler.
 */
package com.garvato.core.pay;

import com.yy.mobile.util.log.Logger2;

final class AlipayRechargeThread extends Thread {
	final PayCoreImpl payCore;
	final String orderInfo;
	AlipayRechargeThread(PayCoreImpl payCore, String orderInfo) {
		super();
		this.payCore = payCore;
		this.orderInfo = orderInfo;
	}

	@Override
	public final void run() {
		// the Alipay SDK call blocks, so it runs off the main thread
		String result = "";

		try {
			com.alipay.android.app.sdk.a alipay;
			alipay =  new com.alipay.android.app.sdk.a(payCore.hostActivity, payCore.mainHandler);
			result = alipay.a(orderInfo);
			Logger2.info(this, "YYPay alipay result: %s", result);
		} catch (Exception e) {
			Logger2.error(this, "parseRechargeGetUrl error! " + e.toString());
		}

		// Posted even after an exception, with an empty result, so the handler side still reports
		// the attempt.
		payCore.mainHandler.post(new AlipayResultRunnable(this, result));
	}
}
