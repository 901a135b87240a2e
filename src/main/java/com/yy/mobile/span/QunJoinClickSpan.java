/*
 * Click span for a group join link that keeps the parsed group id, so the click listener can read
 * which group was tapped. owner2 holds the same spanner as the inherited owner, typed as
 * QunLinkSpanner.
 */
package com.yy.mobile.span;

public final class QunJoinClickSpan extends ClickableTextSpan {

    final QunLinkSpanner owner2;

    public final long channelId;

    public QunJoinClickSpan(QunLinkSpanner owner, long channelId) {
        super(owner);
        this.owner2 = owner;
        this.channelId = channelId;
    }

}
