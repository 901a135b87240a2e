/*
 * Declares the payment operations of the core: four recharge variants, a balance lookup by user
 * id, order verification by order id and product list retrieval. Each method returns void, so no
 * result comes back from the call itself.
 */
package com.garvato.core.pay;

import android.app.Activity;

import com.garvato.core.CoreComponent;

/**
 * Extends CoreComponent. The recharge variants all take product name, amount, PayUnit, return URL,
 * user id and source, in that order.
 */
public interface PayService extends CoreComponent {

	/**
	 * 支付充值 , App内直接调用SDK来充值
	 */
	public void rechargeAsync(String productName, double payAmount, PayCoreImpl.PayUnit payUnit, String pageReturnUrl, long yyUid, String source);

	/**
	 * 支付充值 , App内直接调用SDK来充值
	 * @param yyUid					  you can zero for not login
	 */
	public void recharge(String productName, double payAmount, PayCoreImpl.PayUnit payUnit, String pageReturnUrl, long yyUid, String source);

	/**
	 * 支付充值 , 先向公司网站请求一个订单,再跳转到外部网页,网页中用户确认支付,并告诉网站端异步支付结果
	 */
	public void rechargeWithUrl(String productName, double payAmount, PayCoreImpl.PayUnit payUnit, String pageReturnUrl, long yyUid, String source, String targetUrl);

	/**
	 * 支付充值，使用支付宝app支付，先向公司网站请求一个订单，再跳转到支付宝内部进行支付
	 */
	public void rechargeWithAliAppPay(String productName, double payAmount, PayCoreImpl.PayUnit payUnit, String pageReturnUrl, long yyUid, String source, final Activity activity);

	/**
	 * 请求YY币余额
	 */
	public void queryBalance(long yyUid);

	/**
	 * 查询订单是否成功
	 */
	public void verifyOrder(String orderId);

	/**
	 * 请求商品列表
	 */
	public void queryProductList(String productListAppId, String productListVersion);
}
