/*
 * Task that asks the pay core to verify the stored order id, and skips the call when that id is
 * empty.
 */
package com.yy.mobile.ui.pay;

import com.yy.mobile.util.CollectionUtils;

final class PayOrderRunnable implements Runnable {
	final YYPayUtils utils;

	PayOrderRunnable(YYPayUtils utils) {
		this.utils = utils;
	}

	@Override
	public void run() {
		if (!CollectionUtils.isEmpty(utils.mOrderId)) {
			utils.mPayCore.verifyOrder(utils.mOrderId);
		}
	}
}
