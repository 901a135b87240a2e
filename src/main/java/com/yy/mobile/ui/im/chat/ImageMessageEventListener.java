/*
 * Handles clicks on image tags in chat text by finding the message behind the tag and handing it,
 * with the image path, to the activity's handleImageMessage. Other span types are ignored.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.span.SpanClickListener;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;
import com.yy.mobile.ui.richtext.span.TagMatch;
import com.garvato.core.im.ImMsgInfo;

final class ImageMessageEventListener implements SpanClickListener {
    final ChatActivity activity;

    ImageMessageEventListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpanClick(Object span) {
        if (span instanceof TagMatch) {
            TagMatch tagMatch = (TagMatch) span;
            String imagePath = tagMatch.content;
            // Looks in three places in order: the activity's pending map under the raw path, then
            // the adapter message whose text is exactly the wrapped tag, then a newly created
            // image message. If all three give null, nothing happens.
            ImMsgInfo msgInfo = (ImMsgInfo) activity.tmpMsgInfo.get(imagePath);
            if (msgInfo == null) {
                msgInfo = activity.chatAdapter.findMessageByText(ImageTagRenderer
                        .wrapTag(imagePath));
            }
            if (msgInfo == null) {
                msgInfo = activity.createImageMessage(imagePath);
            }
            if (msgInfo == null) {
                return;
            }
            activity.handleImageMessage(msgInfo, imagePath);
        }        
    }
} //ImageMessageEventListener
