/*
 * During an image resend, writes the upload percentage into the message's image tag and redraws
 * the chat list after each progress report.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.RequestCallback;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.im.ImMsgInfo;

final class ImageResendProgressCallback implements RequestCallback {
    final ChatActivity activity;
    final ImMsgInfo info;
    final String text;

    ImageResendProgressCallback(ChatActivity activity, ImMsgInfo info, String text) {
        this.activity = activity;
        this.info = info;
        this.text = text;
    }

    @Override
    public final void onProgress(ProgressInfo progress) {
        Logger2.info("imchat", "info = " + progress);
        // 100L makes the multiplication long and puts it before the division, so small fractions
        // do not truncate to zero: 512 of 2048 gives 51200 / 2048 = 25.
        int percent = (int) (progress.getProgress() * 100L / progress.getTotal());
        info.msgText = ImageTagRenderer.wrapTagWithState(text, percent);
        activity.chatAdapter.notifyDataSetChanged();
        Logger2.info("imchat", "percent = " + percent);
    }
} //ImageResendProgressCallback
