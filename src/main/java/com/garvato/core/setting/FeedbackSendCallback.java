/*
 * Handles a successful feedback send: shows a short success toast, closes the screen that sent it,
 * logs the raw response string and fires ISuggestClient.onSendFeedback.
 */
package com.garvato.core.setting;

import android.app.Activity;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class FeedbackSendCallback implements ResponseListener {
    final FeedbackSender feedback;

    @Override
    public final void onResponse(Object obj) {
        String mResponse = (String) obj;
        // The sender's context must be an Activity, because it is cast and finished right after
        // the toast is shown.
        Toast.makeText(feedback.context, feedback.context.getString(R.string.feedback_send_success), Toast.LENGTH_SHORT).show();
        ((Activity) feedback.context).finish();
        Logger2.debug(this, "on response =" + mResponse);
        feedback.notifyClients(ISuggestClient.class, "onSendFeedback");
    }

    FeedbackSendCallback(FeedbackSender feedbacksender) {
        feedback = feedbacksender;
    }
}
