/*
 * Routes a successful HTTP reply to the PayCoreImpl parse step for the query type fixed at
 * construction. For an Alipay app payment, the GetUrl reply goes to parseRechargeGetUrl, and the
 * later checkSign reply is parsed like any recharge reply.
 */
package com.garvato.core.pay;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.PayCoreImpl.QueryType;

final class QueryResponseListener implements ResponseListener {
	final PayCoreImpl payCore;
	final String url;
	final QueryType queryType;
	final PayType payType;

	QueryResponseListener(PayCoreImpl payCore, String url, QueryType queryType, PayType payType) {
		this.payCore = payCore;
		this.url = url;
		this.queryType = queryType;
		this.payType = payType;
	}

	@Override
	public final void onResponse(Object result) {
		// The cast assumes the HTTP layer delivers a String; any other type throws
		// ClassCastException here.
		String response = (String) result;
		Logger2.info(this, "onResponse url:" + url + ", response:" + response);
		// A reply that CollectionUtils counts as empty is logged, then dropped, and no client
		// callback fires for it.
		if (!CollectionUtils.isEmpty(response)) {
			if (queryType == QueryType.GetProductList) {
				PayCoreImpl.parseProductList(payCore, response);
			} else if (queryType == QueryType.Balance) {
				PayCoreImpl.parseBalance(payCore, response);
			} else if (queryType == QueryType.Recharge) {
				PayCoreImpl.parseRecharge(payCore, response, payType); // alipay, debit card, or sms
			} else if (queryType == QueryType.VerifyOrder) {
				PayCoreImpl.parseVerifyOrder(payCore, response);
			} else if (queryType == QueryType.AliAppPayRechargeGetUrl) {
				PayCoreImpl.parseRechargeGetUrl(payCore, response, payType); // zhifubao app pay;
			} else if (queryType == QueryType.AliAppPayRechargeCheckSign) {
				PayCoreImpl.parseRecharge(payCore, response, payType); // alipay, debit card, sms, or connect to zhifubao app pay
			}
		}
	}
}
