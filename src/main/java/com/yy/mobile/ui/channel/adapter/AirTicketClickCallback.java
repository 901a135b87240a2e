/*
 * Handles taps on air-ticket spans in channel messages. When the tapped object is a
 * KeyedClickSpan, it opens that channel through Navigator, using the span's index and id and the
 * owning adapter's activity as the context; any other object is ignored.
 */
package com.yy.mobile.ui.channel.adapter;

import com.yy.mobile.span.KeyedClickSpan;
import com.yy.mobile.span.SpanClickListener;
import com.yy.mobile.ui.utils.Navigator;

final class AirTicketClickCallback implements SpanClickListener
{
    final ChannelMessageAdapter adapter;

    AirTicketClickCallback(ChannelMessageAdapter paramChannelMessageAdapter)
    {
        this.adapter = paramChannelMessageAdapter;
    }

    public final void onSpanClick(Object paramObject)
    {
        if ((paramObject instanceof KeyedClickSpan))
        {
            KeyedClickSpan localKeyedClickSpan = (KeyedClickSpan)paramObject;
            Navigator.toChannel(this.adapter.activity2, localKeyedClickSpan.getIndex(), localKeyedClickSpan.getId(), "12010");
        }
    }
}
