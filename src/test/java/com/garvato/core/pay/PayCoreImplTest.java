/*
 * Feeds pay-gateway answer strings into QueryResponseListener for each query type and checks which
 * IPayClient callback fires, with its result code, order id, pay url and message. answer() builds
 * a fresh listener on the same PayCoreImpl for every response, and the client registered in setUp
 * turns each callback into one string in calls. The expected codes are 1 for CODE_SUCCESS, -2 for
 * CODE_PENDING and -1 for any other status or an unreadable body. The app-pay case goes on
 * asynchronously, so that part pumps the main looper before checking.
 */
package com.garvato.core.pay;

import android.os.Looper;

import com.yy.mobile.app.AppContext;
import com.garvato.core.CoreManager2;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.PayCoreImpl.QueryType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayCoreImplTest {

    /**
     * Recorded callbacks in order; cleared between groups so each assertion sees only its own
     * calls.
     */
    final List<String> calls = new ArrayList<String>();
    PayCoreImpl core;

    final IPayClient client = new IPayClient() {
        @Override
        public void onGetProductList(int reqResult, List<ProductInfo> products, String info) {
            calls.add("products " + reqResult);
        }

        @Override
        public void onRecharge(PayType payType, int reqResult, String orderId, String payUrl, String info) {
            // Arrays.asList would print a null as "null", so the blank slots in the expected
            // strings show empty strings are passed for absent fields.
            calls.add("recharge " + Arrays.asList(payType, reqResult, orderId, payUrl, info));
        }

        @Override
        public void onBalance(int reqResult, long userId, double balance, String info) {
            calls.add("balance " + Arrays.asList(reqResult, userId, balance, info));
        }

        @Override
        public void onVerifyOrder(int reqResult, String orderId, String info) {
            calls.add("order " + Arrays.asList(reqResult, orderId, info));
        }
    };

    @Before
    public void setUp() {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        core = new PayCoreImpl();
        CoreManager2.registerClient(IPayClient.class, client);
    }

    @After
    public void tearDown() {
        CoreManager2.unregisterClient(IPayClient.class, client);
    }

    // The pay gateway's answer, as the HTTP layer hands it to the listener of the query.
    private void answer(QueryType query, PayType payType, String response) {
        // The response goes straight to onResponse, so this helper makes no HTTP exchange itself;
        // the url is only handed to the listener.
        new QueryResponseListener(core, "https://payplf-gate.example/ut", query, payType).onResponse(response);
    }

    @Test
    public void aRechargeIsPaidOnlyWhenThePayAnswerSaysSo() throws InterruptedException {
        // The body is "data=" followed by JSON; a success maps to 1, with the order id taken from
        // orderId.
        answer(QueryType.Recharge, PayType.AliaPay,
                "data={\"statusCode\":\"CODE_SUCCESS\",\"orderId\":\"o1\",\"statusMsg\":\"ok\"}");
        // For Sms the order id comes from appOrderId instead and the payUrl is passed on, with
        // pending mapping to -2.
        answer(QueryType.Recharge, PayType.Sms,
                "data={\"statusCode\":\"CODE_PENDING\",\"appOrderId\":\"o2\",\"payUrl\":\"sms\",\"statusMsg\":\"wait\"}");
        answer(QueryType.Recharge, PayType.AliaPay, "data={\"statusCode\":\"CODE_FAIL\",\"orderId\":\"o3\"}");
        // A body that does not parse gives -1, empty order id and url, and the fixed message
        // "result.content parse error".
        answer(QueryType.Recharge, PayType.UnionPay, "<html>gateway error</html>");
        assertEquals("[recharge [AliaPay, 1, o1, , ok], recharge [Sms, -2, o2, sms, wait], "
                + "recharge [AliaPay, -1, o3, , ], recharge [UnionPay, -1, , , result.content parse error]]",
                calls.toString());

        calls.clear();
        // yyuid is reported as the user id (42) and balance as a double (12.5); with no statusMsg
        // the info is empty.
        answer(QueryType.Balance, null, "data={\"statusCode\":\"CODE_SUCCESS\",\"yyuid\":42,\"balance\":12.5}");
        answer(QueryType.VerifyOrder, null, "data={\"statusCode\":\"CODE_PENDING\",\"orderId\":\"o2\"}");
        assertEquals("[balance [1, 42, 12.5, ], order [-2, o2, ]]", calls.toString());

        // The app pay goes on to the payment service only with a pending order and its pay url;
        // the service here pays nothing, so the sign check is never asked for.
        calls.clear();
        // For app pay even a success status is a failure, because only a pending answer carries
        // on; the message names the code received.
        answer(QueryType.AliAppPayRechargeGetUrl, PayType.AliAppPay, "data={\"statusCode\":\"CODE_SUCCESS\"}");
        answer(QueryType.AliAppPayRechargeGetUrl, PayType.AliAppPay,
                "data={\"statusCode\":\"CODE_PENDING\",\"payUrl\":\"order=o4\"}");
        // Up to 200 rounds of 10 ms each, about two seconds, running the main looper until the
        // second callback arrives.
        for (int i = 0; i < 200 && calls.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[recharge [AliAppPay, -1, , , code is not CODE_PENDING. code : CODE_SUCCESS], "
                + "recharge [AliAppPay, -1, , , unpaid: no payment service]]", calls.toString());
    }
}
