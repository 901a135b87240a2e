package com.garvato.standin.http;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the pay gateway (payplf-gate, product and test); it answers unpaid.
 * Balance query, recharge orders (a pay page, or the SMS to send for a phone bill payment), order
 * query and sign check, answered as "data=" and a JSON in
 * the form PayUtils parses; an order stays unpaid (pending) unless a test's own call marks it paid.
 */
public final class PayGate {

    static final String HOST = "payplf-gate.example";
    static final String TEST_HOST = "payplf-gate-test.example";
    /** The number a phone bill (Sms) payment's SMS goes to. */
    static final String SMS_NUMBER = "10658000";

    private final Map<String, String> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, Double> balances = new HashMap<>();
    private int nextOrder = 1;

    synchronized void reset() {
        orders.clear();
        paid.clear();
        balances.clear();
        nextOrder = 1;
    }

    /** For a test only: the order counts as paid from now on. */
    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    /** For a test only: a user's balance (0 by default). */
    public synchronized void setBalance(long uid, double balance) {
        balances.put(String.valueOf(uid), balance);
    }

    /** The order ids made by recharges, with the order data each was sent with. */
    public synchronized Map<String, String> orders() {
        return new HashMap<>(orders);
    }

    synchronized WebServer.Answer answer(String path, Map<String, String> params) throws JSONException {
        String data = params.get("data");
        JSONObject sent = data != null && data.startsWith("{") ? new JSONObject(data) : new JSONObject();
        JSONObject out = new JSONObject();
        switch (path) {
            case "/ut/yb/balance/query.do": {
                String uid = sent.optString("yyuid");
                Double balance = balances.get(uid);
                out.put("yyuid", uid).put("balance", balance != null ? balance : 0.0)
                        .put("statusCode", "CODE_SUCCESS").put("statusMsg", "");
                break;
            }
            case "/ut/wap/recharge.do": {
                String orderId = "standin-" + nextOrder++;
                orders.put(orderId, data);
                // made and waiting for a payment that never comes here: a pay page, or for Sms the
                // SMS to send ("content" to "des"), which YYPayConfirmActivity reads from payUrl
                String payUrl = "Sms".equals(sent.optString("payMethod"))
                        ? new JSONObject().put("content", "YB " + orderId + " " + sent.optString("payAmount"))
                                .put("des", SMS_NUMBER).toString()
                        : "https://" + HOST + "/ut/wap/pay.do?orderId=" + orderId;
                out.put("orderId", orderId).put("payUrl", payUrl)
                        .put("statusCode", "CODE_PENDING").put("statusMsg", "unpaid");
                break;
            }
            case "/ut/wap/query.do":
            case "/ut/ch/util/checkSign.do": {
                String orderId = sent.optString("orderId");
                boolean isPaid = paid.contains(orderId);
                out.put("orderId", orderId).put("statusCode", isPaid ? "CODE_SUCCESS" : "CODE_PENDING")
                        .put("statusMsg", isPaid ? "paid" : "unpaid");
                break;
            }
            case "/ut/wap/pay.do":
                return new WebServer.Answer(200, "text/html", "<html><body>unpaid</body></html>");
            default:
                return null;
        }
        return WebServer.Answer.text("data=" + URLEncoder.encode(out.toString(), StandardCharsets.UTF_8));
    }
}
