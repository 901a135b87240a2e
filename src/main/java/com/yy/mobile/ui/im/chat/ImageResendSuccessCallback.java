/*
 * When a resend upload succeeds, casts the response to a string, wraps it as the message's image
 * tag, sends the message through the activity and redraws the list.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.im.ImMsgInfo;

final class ImageResendSuccessCallback implements ResponseListener {
    final ChatActivity activity;
    final ImMsgInfo info;

    ImageResendSuccessCallback(ChatActivity activity, ImMsgInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        Logger2.info("imchat", "response = " + result);
        // The text is replaced before sendImageMessage, so the message sent carries the response
        // tag rather than a progress state.
        info.msgText = ImageTagRenderer.wrapTag(result);
        activity.sendImageMessage(info);
        activity.chatAdapter.notifyDataSetChanged();
    }
} //ImageResendSuccessCallback
