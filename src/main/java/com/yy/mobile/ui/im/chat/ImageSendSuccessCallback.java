/*
 * When an image upload succeeds, casts the response to a string, makes it the message's image tag,
 * sends the message through the activity and redraws the list.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.im.ImMsgInfo;

final class ImageSendSuccessCallback implements ResponseListener {
    final ChatActivity activity;
    final ImMsgInfo info;

    ImageSendSuccessCallback(ChatActivity activity, ImMsgInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        Logger2.info("imchat", "response = " + result);
        // Replacing the text before sending means the message sent carries the response tag, not a
        // progress state.
        info.msgText = ImageTagRenderer.wrapTag(result);
        activity.sendImageMessage(info);
        activity.chatAdapter.notifyDataSetChanged();
    }
} //ImageSendSuccessCallback
