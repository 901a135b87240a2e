/*
 * On a failed image resend, logs the error and rewrites the message text as the image tag with
 * state -1. It stores the message in the activity's pending map under the raw path, redraws the
 * list and shows a send-failure toast.
 */
package com.yy.mobile.ui.im.chat;

import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.im.ImMsgInfo;

final class ImageResendErrorCallback implements ErrorListener {
    final ChatActivity activity;
    final ImMsgInfo info;
    final String text;

    ImageResendErrorCallback(ChatActivity activity, ImMsgInfo info, String text) {
        this.activity = activity;
        this.info = info;
        this.text = text;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        Logger2.info("imchat", "error = " + error);
        // State -1 marks failure in the tag, unlike the percentages the progress callbacks write.
        info.msgText = ImageTagRenderer.wrapTagWithState(text, -1);
        // Keyed by the raw path, which is the key the image tag click handler checks first.
        activity.tmpMsgInfo.put(text, info);
        activity.chatAdapter.notifyDataSetChanged();
        Toast.makeText(activity.getContext(), R.string.send_message_fail,
                Toast.LENGTH_SHORT).show();
    }
} //ImageResendErrorCallback
