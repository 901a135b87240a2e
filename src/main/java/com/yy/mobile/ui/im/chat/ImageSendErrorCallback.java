/*
 * On a failed image send, logs the error and marks the message's image tag with state -1. It
 * stores the message in the activity's pending map under the raw path, redraws the list and shows
 * a send-failure toast.
 */
package com.yy.mobile.ui.im.chat;

import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.im.ImMsgInfo;

final class ImageSendErrorCallback implements ErrorListener {
    final ChatActivity activity;
    final ImMsgInfo info;
    final String text;

    ImageSendErrorCallback(ChatActivity activity, ImMsgInfo info, String text) {
        this.activity = activity;
        this.info = info;
        this.text = text;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        Logger2.info("imchat", "error = " + error);
        // -1 is the failure state, distinct from the percentages written while uploading.
        info.msgText = ImageTagRenderer.wrapTagWithState(text, -1);
        // The raw path is the key the image tag click handler looks up first.
        activity.tmpMsgInfo.put(text, info);
        activity.chatAdapter.notifyDataSetChanged();
        Toast.makeText(activity.getContext(), R.string.send_message_fail,
                Toast.LENGTH_SHORT).show();
    }
} //ImageSendErrorCallback
