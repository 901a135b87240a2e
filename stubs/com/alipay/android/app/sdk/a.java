/*
 * Stands in for the Alipay app payment SDK (its shrunk class "a"), a billing service that can't
 * be had here. It pays nothing: every payment answers unpaid (a resultStatus other than the
 * success one), so no purchase ever succeeds through it. Only a test's own call to setAnswer
 * makes it answer otherwise.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class a {
    private static final String UNPAID = "resultStatus={4000};memo={unpaid: no payment service};result={}";

    private static volatile String answer = UNPAID;

    public a(Activity activity, Handler handler) {
    }

    /**
     * Pays the order: the answer in the SDK's "resultStatus={..};memo={..};result={..}" form.
     */
    public String a(String orderInfo) {
        return answer;
    }

    /**
     * For tests only; null brings back the unpaid answer.
     */
    public static void setAnswer(String testAnswer) {
        answer = testAnswer == null ? UNPAID : testAnswer;
    }
}
