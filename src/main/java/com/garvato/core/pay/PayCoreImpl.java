/*
 * Client-side front end for the payment gateway. Each public query or recharge call first checks
 * the network and its arguments, and reports a failure at once to IPayClient listeners with -3 (no
 * network) or -1 (bad input). Otherwise it builds a gateway URL with PayUtils and submits it
 * through sendRequest, tagged with a QueryType and a PayType. The static parse methods and
 * checkSign turn a response body into the matching IPayClient callback. App-pay recharge has extra
 * steps: the reply must carry code -2 and a pay URL, which goes to AlipayRechargeThread, and
 * checkSign then sends a check-sign request using the uid saved by rechargeWithAliAppPay.
 */
package com.garvato.core.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;

import java.util.List;

public class PayCoreImpl extends BaseCore implements PayService {

    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Uid of the latest app-pay recharge that passed validation, read by checkSign. It is -1 until
     * such a recharge happens and is overwritten by each later one.
     */
    long pendingUid = -1;
    /**
     * Activity from the latest valid app-pay recharge; it is set together with pendingUid.
     */
    Activity hostActivity;

    /**
     * A null body produces no callback. Otherwise the parsed list is reported with code 1 and
     * empty info, whatever the list holds.
     */
    static void parseProductList(PayCoreImpl impl, String content) {
        if (content != null) {
            List<ProductInfo> productList = PayUtils.parseProductList(content);
            impl.notifyClients(IPayClient.class, "onGetProductList", 1, productList, "");
        }
    }

    /**
     * A null body is ignored. A body PayUtils cannot parse is reported as -1 with an empty order
     * id and pay URL. Otherwise the result's own code, order id, pay URL and message are passed
     * on.
     */
    static void parseRecharge(PayCoreImpl impl, String content, PayType payType) {
        if (content != null) {
            RechargeResult result = PayUtils.parseRecharge(content);
            if (result == null) {
                impl.notifyClients(IPayClient.class, "onRecharge", payType, -1, "", "", "result.content parse error");
                Logger2.error(impl, "NovaPay parseRecharge error! " + "result.content parse error");
            } else {
                impl.notifyClients(IPayClient.class, "onRecharge", payType, result.code, result.orderId,
                        result.payUrl, result.statusMsg);
            }
        }
    }

    static void parseBalance(PayCoreImpl impl, String content) {
        if (content != null) {
            BalanceResult result = PayUtils.parseBalance(content);
            if (result == null) {
                // When parsing fails, the code, the uid and the balance are all reported as -1.
                impl.notifyClients(IPayClient.class, "onBalance", -1, -1, -1, "result.content parse error");
                Logger2.error(impl, "NovaPay parseBalance error! " + "result.content parse error");
            } else {
                impl.notifyClients(IPayClient.class, "onBalance", result.code, result.uid, result.balance,
                        result.statusMsg);
            }
        }
    }

    /**
     * Checks in order: a body that cannot be parsed, a code other than -2, an empty payUrl. Each
     * of these reports -1. Only the first reports the payType given; the other two always report
     * AliAppPay. On success this method sends no onRecharge callback.
     */
    static void parseRechargeGetUrl(PayCoreImpl impl, String content, PayType payType) {
        if (content != null) {
            AliAppPayRechargeResult result = PayUtils.parseAliAppPayRechargeGetUrl(content);
            if (result == null) {
                impl.notifyClients(IPayClient.class, "onRecharge", payType, -1, "", "", "parse json error");
                Logger2.error(impl, "NovaPay parseRechargeGetUrl error! " + "parse json error");
            } else if (result.code != -2) {
                String msg = "code is not CODE_PENDING. code : " + result.codeString;
                impl.notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, -1, "", "", msg);
                Logger2.error(impl, "NovaPay parseRechargeGetUrl error! " + msg);
            } else if (CollectionUtils.isEmpty(result.payUrl)) {
                String msg = "payUrl is empty or null. payUrl : " + result.payUrl;
                impl.notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, -1, "", "", msg);
                Logger2.error(impl, "NovaPay parseRechargeGetUrl error! " + msg);
            } else {
                String payUrl = result.payUrl;
                // the Alipay app call blocks, so it runs off the calling thread
                new AlipayRechargeThread(impl, payUrl).start();
            }
        }
    }

    static void parseVerifyOrder(PayCoreImpl impl, String content) {
        // Unlike the other parsers, this one skips an empty body as well as a null one.
        if (!CollectionUtils.isEmpty(content)) {
            VerifyOrderResult result = PayUtils.parseVerifyOrder(content);
            if (result == null) {
                impl.notifyClients(IPayClient.class, "onVerifyOrder", -1, "",
                        "NovaPay parseVerifyOrder result.content parse error");
                Logger2.error(impl, "NovaPay parseVerifyOrder result.content parse error");
            } else {
                impl.notifyClients(IPayClient.class, "onVerifyOrder", result.code, result.orderId, result.statusMsg);
            }
        }
    }

    static void checkSign(PayCoreImpl impl, String content) {
        // content goes to the parser as it is; only a null parse result is reported here. That
        // case and a blank resultStatus both report -1 for AliAppPay.
        AliPayResult result = PayUtils.parseAliPayResult(content);
        if (result == null) {
            impl.notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, -1, "", "",
                    "checkSign parse alipay app pay content error");
            Logger2.error(impl, "NovaPay checkSign parse alipay app pay content error");
        } else {
            try {
                if (CollectionUtils.isEmpty(result.resultStatus)) {
                    impl.notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, -1, "", "",
                            "resultStatus from AliPay is null or empty");
                    Logger2.error(impl, "NovaPay recharge error resultStatus from AliPay is null or empty");
                } else if (!result.resultStatus.equalsIgnoreCase("9000")) {
                    impl.notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, -1, "", "", result.memo);
                    Logger2.error(impl, "NovaPay recharge error resultStatus:%s, meno: %s", result.resultStatus,
                            result.memo);
                } else {
                    // Only that status sends a second request. It is built from the parsed result,
                    // pendingUid, the channel id and the base URL, and tagged
                    // AliAppPayRechargeCheckSign.
                    impl.sendRequest(PayUtils.buildCheckSignUrl(result, impl.pendingUid,
                            ChannelIdHolder.getInstance().getChannelId(), getPayBaseUrl()),
                            QueryType.AliAppPayRechargeCheckSign, PayType.AliAppPay);
                }
            } catch (Exception e) {
                // An exception here is logged but sends no onRecharge, so clients get no callback
                // in that case.
                e.printStackTrace();
                Logger2.exception(impl, "NovaPay checkSign error: %s", e, new Object[0]);
            }
        }
    }

    @Override
    public final void queryProductList(String productListAppId, String productListVersion) {
        int resCode;
        String msg;
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            resCode = -3;
            msg = "network is not available";
        } else if (CollectionUtils.isEmpty(productListAppId) || CollectionUtils.isEmpty(productListVersion)) {
            resCode = -1;
            msg = "appId OR version is empty, productListAppId = " + productListAppId + ", productListVersion = "
                    + productListVersion;
        } else {
            sendRequest(String.format("http://iap.proxy.example/iap_list.php?app_id=%s&v=%s",
                    productListAppId, productListVersion), QueryType.GetProductList, null);
            return;
        }

        notifyClients(IPayClient.class, "onGetProductList", resCode, null, msg);

        Logger2.error(this, "NovaPay queryProductList error! " + msg);
    }

    @Override
    public final void queryBalance(long userId) {
        int resCode;
        String msg;
        // The channel id is read up front but checked only after the uid. The error callback
        // returns the given userId, with the balance set to -1.
        String appId = ChannelIdHolder.getInstance().getChannelId();

        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            resCode = -3;
            msg = "network is not available";
        } else if (userId <= 0) {
            resCode = -1;
            msg = "invalid uid : " + userId;
        } else if (CollectionUtils.isEmpty(appId)) {
            resCode = -1;
            msg = "invalid appId : " + appId;
        } else {
            sendRequest(PayUtils.buildBalanceQueryUrl(userId, getPayBaseUrl(), appId), QueryType.Balance, null);
            return;
        }

        notifyClients(IPayClient.class, "onBalance", resCode, userId, -1, msg);

        Logger2.error(this, "NovaPay queryBalance error! " + msg);
    }

    @Override
    public final void recharge(String prodName, double payAmount, PayUnit payUnit, String payInfo, long payUserId,
                               String payOperationId) {
        int resCode;
        String msg;
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            resCode = -3;
            msg = "network is not available";
        } else {
            if (!isRechargeArgsValid(prodName, payAmount, payUnit, payInfo, payUserId, payOperationId)) {
                resCode = -1;
                msg = "invalid argument, prodName: " + prodName + ", payAmount: " + payAmount + ", payUnit: " + payUnit
                        + ", returnUrl: " + payInfo + ", uid: " + payUserId + ", source: " + payOperationId;
            } else {
                String data = PayUtils.buildDataContent(prodName, payAmount, payUnit, payInfo, payUserId, payOperationId,
                        PayType.AliaPay, null);

                sendRechargeRequest(data, PayType.AliaPay);
                return;
            }
        }

        notifyClients(IPayClient.class, "onRecharge", PayType.AliaPay, resCode, "", "", msg);

        Logger2.error(this, "NovaPay rechargeByAlipay error! " + msg);
    }

    @Override
    public final void rechargeWithAliAppPay(String prodName, double payAmount, PayUnit payUnit, String payInfo,
                                            long payUserId, String payOperationId, Activity act) {
        int resCode;
        String msg;
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            resCode = -3;
            msg = "network is not available";
        } else if (act == null) {
            resCode = -1;
            msg = "act is null";
        } else {
            if (isRechargeArgsValid(prodName, payAmount, payUnit, payInfo, payUserId, payOperationId)) {
                // hostActivity and pendingUid are stored only after validation, so a rejected call
                // leaves the previous values in place.
                hostActivity = act;
                pendingUid = payUserId;

                String data = PayUtils.buildDataContent(prodName, payAmount, payUnit, payInfo, payUserId, payOperationId,
                        PayType.AliAppPay, null);

                sendRechargeRequest(data, PayType.AliAppPay);
                return;
            }

            resCode = -1;
            msg = "invalid argument, prodName: " + prodName + ", payAmount: " + payAmount + ", payUnit: " + payUnit
                    + ", returnUrl: " + payInfo + ", uid: " + payUserId + ", source: " + payOperationId;
        }

        notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, resCode, "", "", msg);

        Logger2.error(this, "NovaPay rechargeByAlipayApp error! " + msg);
    }

    @Override
    public final void rechargeAsync(String prodName, double payAmount, PayUnit payUnit, String payInfo,
                                    long payUserId, String payOperationId) {
        int resCode;
        String msg;
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            resCode = -3;
            msg = "network is not available";
        } else {
            if (!isRechargeArgsValid(prodName, payAmount, payUnit, payInfo, payUserId, payOperationId)) {
                resCode = -1;
                msg = "invalid argument, prodName: " + prodName + ", payAmount: " + payAmount + ", payUnit: " + payUnit
                        + ", returnUrl: " + payInfo + ", uid: " + payUserId + ", source: " + payOperationId;
            } else {
                String data = PayUtils.buildDataContent(prodName, payAmount, payUnit, payInfo, payUserId, payOperationId,
                        PayType.UnionPay, null);

                sendRechargeRequest(data, PayType.UnionPay);

                return;
            }
        }
        notifyClients(IPayClient.class, "onRecharge", PayType.UnionPay, resCode, "", "", msg);

        Logger2.error(this, "NovaPay rechargeByUnionPay error! " + msg);
    }

    @Override
    public final void rechargeWithUrl(String prodName, double payAmount, PayUnit payUnit, String payInfo, long payUserId,
                                      String payOperationId, String phoneNumber) {
        int resCode;
        String msg;
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            resCode = -3;
            msg = "network is not available";
        } else {
            if (!isRechargeArgsValid(prodName, payAmount, payUnit, payInfo, payUserId, payOperationId)) {
                resCode = -1;
                msg = "invalid argument, prodName: " + prodName + ", payAmount: " + payAmount + ", payUnit: " + payUnit
                        + ", returnUrl: " + payInfo + ", uid: " + payUserId + ", source: " + payOperationId;
            } else {
                // This is the only path that passes phoneNumber to buildDataContent; the other
                // recharge paths pass null.
                String data = PayUtils.buildDataContent(prodName, payAmount, payUnit, payInfo, payUserId, payOperationId,
                        PayType.Sms, phoneNumber);

                sendRechargeRequest(data, PayType.Sms);

                return;
            }
        }
        notifyClients(IPayClient.class, "onRecharge", PayType.Sms, resCode, "", "", msg);

        Logger2.error(this, "NovaPay rechargeBySms error! " + msg);
    }

    /**
     * Last step shared by all four recharge paths. It fails with -1 if the channel id is empty.
     * AliAppPay is tagged AliAppPayRechargeGetUrl, so its reply is marked for the pay-URL step;
     * every other type is tagged Recharge.
     */
    private void sendRechargeRequest(String data, PayType payType) {
        int resCode;
        String msg;
        String appId = ChannelIdHolder.getInstance().getChannelId();
        if (CollectionUtils.isEmpty(appId)) {
            resCode = -1;
            msg = "invalid appId: " + appId;
        } else {
            String url = PayUtils.buildWapRechargeUrl(data, getPayBaseUrl(), appId);
            QueryType queryType = payType == PayType.AliAppPay
                    ? QueryType.AliAppPayRechargeGetUrl : QueryType.Recharge;
            sendRequest(url, queryType, payType);
            return;
        }

        notifyClients(IPayClient.class, "onRecharge", payType, resCode, "", "", msg);

        Logger2.error(this, "NovaPay recharge error! " + msg);
    }

    /**
     * All six must hold: non-empty name, info and operation id; positive amount and uid; a
     * non-null unit. Example: a payAmount of 0 or a payUserId of -1 fails the call with -1.
     */
    private static boolean isRechargeArgsValid(String prodName, double payAmount, PayUnit payUnit, String payInfo,
                                               long payUserId, String payOperationId) {
        boolean isArgsValid = !(
                CollectionUtils.isEmpty(prodName)
                        || payAmount <= 0
                        || payUnit == null
                        || CollectionUtils.isEmpty(payInfo)
                        || payUserId <= 0
                        || CollectionUtils.isEmpty(payOperationId)
        );
        return isArgsValid;
    }

    @Override
    public final void verifyOrder(String ordeId) {
        int resCode;
        String msg;
        String appId = ChannelIdHolder.getInstance().getChannelId();

        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            resCode = -3;
            msg = "network is not available";
        } else if (CollectionUtils.isEmpty(ordeId)) {
            resCode = -1;
            msg = "invalid orderId : " + ordeId;
        } else if (CollectionUtils.isEmpty(appId)) {
            resCode = -1;
            msg = "invalid appId : " + appId;
        } else {
            sendRequest(PayUtils.buildWapQueryUrl(ordeId, getPayBaseUrl(), appId), QueryType.VerifyOrder, null);
            return;
        }

        notifyClients(IPayClient.class, "onVerifyOrder", resCode, ordeId, msg);

        Logger2.error(this, "NovaPay verifyOrder error! " + msg);
    }

    /**
     * The second argument to submitRequest is null. Each request gets its own response and error
     * listener, which carry that request's URL, query type and pay type.
     */
    final void sendRequest(String url, QueryType requestFlag, PayType payType) {
        Logger2.info(this, "NovaPay sendRequest url: " + url);
        HttpRequestManager.getInstance().submitRequest(url, null,
                new QueryResponseListener(this, url, requestFlag, payType),
                new QueryErrorListener(this, url, requestFlag, payType));
    }

    /**
     * PayUtils.isTestMode picks the test or the production gateway host. Every URL built in this
     * class except the product list starts from it.
     */
    static String getPayBaseUrl() {
        return PayUtils.isTestMode() ? "https://payplf-gate-test.example" : "https://payplf-gate.example";
    }

    /**
     * Pay method of a recharge: recharge uses AliaPay, rechargeAsync UnionPay, rechargeWithUrl Sms
     * and rechargeWithAliAppPay AliAppPay. Every onRecharge callback sends it back.
     */
    public enum PayType {
        AliaPay,
        UnionPay,
        Sms,
        AliAppPay
    }

    public enum PayUnit {
        CNY,
        USD
    }

    /**
     * Tags each request with the kind of reply expected; the app-pay recharge uses two tags, one
     * for each of its steps.
     */
    enum QueryType {

        GetProductList,
        Balance,
        Recharge,
        VerifyOrder,
        AliAppPayRechargeGetUrl,
        AliAppPayRechargeCheckSign
    }
}
