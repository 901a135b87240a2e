/*
 * Span click handler that navigates from the chat activity's context to a channel screen, passing
 * the fixed string 12010 as the final argument.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.span.KeyedClickSpan;
import com.yy.mobile.span.SpanClickListener;
import com.yy.mobile.ui.utils.Navigator;

final class UserCardEventListener implements SpanClickListener {
    final ChatActivity activity;

    UserCardEventListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpanClick(Object span) {
        // Only keyed click spans open a channel, using the span's index and id.
        if (span instanceof KeyedClickSpan) {
            final KeyedClickSpan cardSpan = (KeyedClickSpan) span;
            // Index and id are taken straight from the span, with no check on their values.
            Navigator.toChannel(activity.getContext(), cardSpan.getIndex(),
                    cardSpan.getId(), "12010");
        }
    }
} //UserCardEventListener
