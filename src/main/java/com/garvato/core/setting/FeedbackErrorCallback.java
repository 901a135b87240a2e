/*
 * Handles a failed feedback send by logging the error and firing ISuggestClient.onSendFeedback.
 * FeedbackSendCallback fires the same notification on success, so clients learn the send finished
 * either way.
 */
package com.garvato.core.setting;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.util.log.Logger2;

final class FeedbackErrorCallback implements ErrorListener {
    final FeedbackSender feedback;

    @Override
    public final void onError(RequestError error) {
        Logger2.error(this, "sendSendback", error, new Object[0]);
        feedback.notifyClients(ISuggestClient.class, "onSendFeedback");
    }

    FeedbackErrorCallback(FeedbackSender feedbacksender) {
        feedback = feedbacksender;
    }
}
