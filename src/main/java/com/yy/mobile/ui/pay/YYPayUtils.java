/*
 * Shared pay helper that keeps the cached balance and drives order verification after a recharge.
 * It queries balances through PayService and stores each user's balance as a two-decimal string. A
 * return through RechargeBridge calls verifyRechargeOrder, which posts a PayOrderRunnable on the
 * main-thread handler. Answers from onVerifyOrder go to onOrderVerifyAck, which refreshes the
 * balance on success and, on failure, retries with growing delays before giving up. Order ids are
 * tied to the user who created them, so answers for an old order or for another user are ignored.
 */
package com.yy.mobile.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.pay.IPayClient;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.PayService;
import com.garvato.core.pay.ProductInfo;
import com.garvato.core.stats.HiidoStatisticApi;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.AccountPreference;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YYPayUtils implements IPayClient {
    /**
     * Retry delay step in milliseconds, as passed to postDelayed; the nth retry waits n times this
     * value.
     */
    private static final int RECHARGE_VERIFY_ORDER_INTERVAL = 10000;
    /**
     * Number of failed answers that are retried: the delays are 10 s, 20 s and 30 s, and a fourth
     * failure ends the attempt.
     */
    private static final int RECHARGE_VERIFY_ORDER_RETRY_MAX = 3;

    public static final String YB_CACHE = "yb_cache";

    private static YYPayUtils mInstance = null;

    public static YYPayUtils getInstance() {
        if (null == mInstance) {
            mInstance = new YYPayUtils();
        }
        return mInstance;
    }

    PayService mPayCore;

    public YYPayUtils() {
        CoreManager2.registerClientInterfaces(this);
        mPayCore = CoreManager.getCore(PayService.class);
    }

    /**
     * True once a balance query has been sent for the current user. It is cleared when the user id
     * changes, so the next getYBValue queries again.
     */
    protected boolean isQueryBalance;

    private int mCurrentUID = 0;
    /**
     * Latest order id. mOrderMap holds live ids mapped to the user id that was signed in when each
     * id was set.
     */
    String mOrderId = null;
    private int mCurrentRetryCount = 0;

    public synchronized int getCurrentRetryInterval() {
        return mCurrentRetryInterval;
    }

    public synchronized void setCurrentRetryInterval(int count) {
        mCurrentRetryInterval = count;
    }

    /**
     * Delay in ms for the next verification post; the starting value of 1 makes the first check
     * run almost at once.
     */
    private int mCurrentRetryInterval = 1;
    private Map<String, Long> mOrderMap = new HashMap<String, Long>();

    /**
     * Bound to the main looper, so verification posts run on the UI thread whichever thread calls
     * verifyRechargeOrder.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public synchronized void resetRechargeVerifyParam() {
        mCurrentRetryCount = 0;
        setCurrentRetryInterval(1);
    }

    public synchronized void setCurrentUID(int uid) {
        if (mCurrentUID != uid) {
            mCurrentUID = uid;
            isQueryBalance = false;
        }
    }

    /**
     * A changed id is registered under the current user id and the previous id is removed, so
     * later answers for the old order are dropped. A null id only drops the current entry, and
     * repeating the same id changes nothing.
     */
    public synchronized void setOrderId(String orderId) {
        if (mOrderId == null || !mOrderId.equals(orderId)) {
            if (orderId != null && !mOrderMap.containsKey(orderId)) {
                mOrderMap.put(orderId, CoreManager2.getAuthCore().getUserId());
            }

            if (mOrderId != null)
                mOrderMap.remove(mOrderId);

            mOrderId = orderId;
            Logger2.verbose(this, "new order id is " + orderId);
        }
    }

    public synchronized String getOrderId() {
        return mOrderId;
    }

    /**
     * A user id of 0 returns "0.00" without a query. Otherwise the cached string is returned as it
     * is, which may be null or empty on first use. A balance query is sent when none has been sent
     * yet or the cache is empty, and the fresh value arrives later through onBalance.
     */
    public synchronized String getYBValue() {
        long myUid = CoreManager2.getAuthCore().getUserId();
        if (myUid == 0) {
            return "0.00";
        }
        String ybValue = AccountPreference.forUser(myUid).getString(YB_CACHE);
        if (!isQueryBalance || ybValue == null || ybValue.equals("")) {
            isQueryBalance = true;
            Logger2.info(this, "getYBValue queryBalance = " + myUid);
            mPayCore.queryBalance(myUid);
        }
        Logger2.verbose(this, "getYBValue from pref = " + ybValue);

        return ybValue;
    }

    /**
     * Refreshes only when isQueryBalance is already set, for example after getYBValue has run for
     * this user.
     */
    public void queryMyAccountBalanceImmediately() {
        if (isQueryBalance)
            mPayCore.queryBalance(CoreManager2.getAuthCore().getUserId());
    }

    /**
     * The store activity receives the bridge address for recharge_session as field_return_uri. cls
     * is remembered as the activity to bring back when that address is later loaded.
     */
    public static void startYYPayStoreActivity(Context context, Class<?> cls) {
        Intent intentYYPay = new Intent(context, YYPayStoreActivity.class);
        intentYYPay.putExtra("field_return_uri", RechargeBridge.getInstance().buildBridgeUrl("recharge_session", cls));
        context.startActivity(intentYYPay);
    }

    /**
     * Uses the current interval: 1 ms on a fresh attempt, or 10000, 20000 and 30000 ms on the
     * retries set by onOrderVerifyAck.
     */
    public void verifyRechargeOrder() {
        mHandler.postDelayed(new PayOrderRunnable(this), getCurrentRetryInterval());
    }

    @Override
    public void onVerifyOrder(int result, String orderId, String orderStatus) {
        Logger2.verbose(this, "Alex onOrderVerify code: %d, orderId: %s, statusMsg: %s", result, orderId,
                orderStatus);
        onOrderVerifyAck(result, orderId);
    }

    @Override
    public void onGetProductList(int result, List<ProductInfo> productList, String errMsg) {
    }

    @Override
    public void onBalance(int result, long uid, double balance, String errMsg) {
        Logger2.verbose(this, "onBalance code: %d, uid: %d, balance: %f, statusMsg: %s", result, uid,
                balance, errMsg);
        // 1 is the success code. A balance for a user other than the signed-in one is logged and
        // not cached.
        if (result == 1) {
            if (uid == CoreManager2.getAuthCore().getUserId()) {
                // new BigDecimal(double) takes the exact binary value, and scale 2 with half-up
                // rounding then gives strings such as 10 → "10.00" or 3.5 → "3.50".
                BigDecimal value = new BigDecimal(balance);
                value = value.setScale(2, BigDecimal.ROUND_HALF_UP);
                AccountPreference.forUser(uid).putString(YB_CACHE, value.toString());
                onYBQueryAck(balance);
            } else {
                Logger2.error(this, "uid not equal getMyUid");
            }
        } else {
            Logger2.error(this, "onBalance code: %d, uid: %d, balance: %f, statusMsg: %s", result, uid,
                    balance, errMsg);
        }
    }

    @Override
    public void onRecharge(PayType payType, int code, String orderId, String orderUrl, String errMsg) {
        Logger2.debug(this, "onRecharge code = " + code);
        // 1 reports success and -1 reports failure; other codes are only logged.
        if (code == 1) {
            HiidoStatisticApi statisticCore = CoreManager.getCore(HiidoStatisticApi.class);
            IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
            statisticCore.reportEventValue(authCore.getUserId(), "Pay", "PaySucceed");
        } else if (code == -1) {
            HiidoStatisticApi statisticCore = CoreManager.getCore(HiidoStatisticApi.class);
            IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
            statisticCore.reportEventValue(authCore.getUserId(), "Pay", "PayFailure");
        }
    }

    public void onYBQueryAck(Double money) {
        BigDecimal value = new BigDecimal(money);
        value = value.setScale(2, BigDecimal.ROUND_HALF_UP);
        AccountPreference.forUser(CoreManager2.getAuthCore().getUserId()).putString(YB_CACHE, value.toString());
        Logger2.verbose("xiaoming", "onBalance save to accountPref = " + value);
    }

    /**
     * Acts only on an order id that is still in mOrderMap and was created under the signed-in
     * user. Any other answer is stale and is dropped.
     */
    public void onOrderVerifyAck(Integer result, String orderId) {
        synchronized (this) {
            if (mOrderMap.containsKey(orderId)
                    && mOrderMap.get(orderId) == CoreManager2.getAuthCore().getUserId()) {
                if (result == 1) {
                    // Success resets the retry state for the next order and refreshes the balance
                    // if one has been queried before.
                    resetRechargeVerifyParam();
                    queryMyAccountBalanceImmediately();
                    Logger2.verbose(this, "recharge verify success, query balance now.");
                    HiidoStatisticApi statisticCore = CoreManager.getCore(HiidoStatisticApi.class);
                    IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
                    statisticCore.reportEventValue(authCore.getUserId(), "Pay", "PaySucceed");
                } else {
                    // Post-increment: at counts 0, 1 and 2 the test passes and the next delay
                    // becomes 10000, 20000 and 30000 ms. At count 3 the test fails and the attempt
                    // ends.
                    if (mCurrentRetryCount++ < RECHARGE_VERIFY_ORDER_RETRY_MAX) {
                        setCurrentRetryInterval(mCurrentRetryCount * RECHARGE_VERIFY_ORDER_INTERVAL);
                        verifyRechargeOrder();
                        Logger2.verbose(this, "retry verify again,current count is " + mCurrentRetryCount);
                    } else {
                        // Giving up resets the counters and forgets the order, so any later answer
                        // for it is ignored.
                        resetRechargeVerifyParam();
                        mOrderMap.remove(orderId);
                        Logger2.verbose(this, "verify timeout!");
                        HiidoStatisticApi statisticCore = CoreManager.getCore(HiidoStatisticApi.class);
                        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
                        statisticCore.reportEventValue(authCore.getUserId(), "Pay", "PayFailure");
                    }
                }
            } else {
                Logger2.verbose(this, "invalid order. maybe user generate a new order, or user switched.");
            }
        }
    }

}
