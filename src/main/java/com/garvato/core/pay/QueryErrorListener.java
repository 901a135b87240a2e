/*
 * Turns a failed HTTP request into the matching failure callback for IPayClient listeners, chosen
 * by the query type fixed at construction. The url and pay type are kept for each request, so the
 * log can name the URL and the recharge callbacks can name the pay type.
 */
package com.garvato.core.pay;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.QueryType;

final class QueryErrorListener implements ErrorListener {
	final PayCoreImpl payCore;
	final String url;
	final PayCoreImpl.QueryType queryType;
	final PayCoreImpl.PayType payType;
	QueryErrorListener(PayCoreImpl payCore, String url, PayCoreImpl.QueryType queryType, PayCoreImpl.PayType payType) {
		this.payCore = payCore;
		this.url = url;
		this.queryType = queryType;
		this.payType = payType;
	}

	@Override
	public final void onErrorResponse(RequestError error) {
		String errorStr = error.toString();
		Logger2.error(this, "onErrorResponse url:" + url + ", error:" + errorStr);
		// Every branch passes -1 as the result code, with the error text last; a query type not
		// listed here is only logged.
		if (queryType == QueryType.GetProductList) {
			payCore.notifyClients(IPayClient.class, "onGetProductList", -1, null, errorStr);
		} else if (queryType == QueryType.Balance) {
			payCore.notifyClients(IPayClient.class, "onBalance", -1, -1, -1, errorStr);
		} else if (queryType == QueryType.Recharge) {
			// Plain recharge and both Alipay app steps, fetching the order URL and checking the
			// sign, all surface as onRecharge with the stored pay type.
			payCore.notifyClients(IPayClient.class, "onRecharge", payType, -1, "", "", errorStr);
		} else if (queryType == QueryType.VerifyOrder) {
			payCore.notifyClients(IPayClient.class, "onVerifyOrder", -1, "", errorStr);
		} else if (queryType == QueryType.AliAppPayRechargeGetUrl) {
			payCore.notifyClients(IPayClient.class, "onRecharge", payType, -1, "", "", errorStr);
		} else if (queryType == QueryType.AliAppPayRechargeCheckSign) {
			payCore.notifyClients(IPayClient.class, "onRecharge", payType, -1, "", "", errorStr);
		}
	}
}
