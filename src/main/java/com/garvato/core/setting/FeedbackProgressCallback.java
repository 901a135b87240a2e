/*
 * Receives progress reports while feedback is being sent and logs each one as current over total
 * at debug level, leaving all state to FeedbackSender.
 */
package com.garvato.core.setting;

import com.yy.mobile.http.RequestCallback;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.util.log.Logger2;

final class FeedbackProgressCallback implements RequestCallback {
    final FeedbackSender feedback;

    @Override
    public final void onProgress(ProgressInfo progressinfo) {
        Logger2.debug(this, "on\u00a0progress\u00a0%d/%d", progressinfo.getCurrent(), progressinfo.getTotal());
    }

    FeedbackProgressCallback(FeedbackSender feedbacksender) {
        feedback = feedbacksender;
    }
}
