/*
 * Channel message for a gift, carrying the gift kind passed to the constructor and a public repeat
 * count that callers set afterwards.
 */
package com.garvato.core.gift;

import com.garvato.core.channel.ChannelMessage;

public final class GiftChannelMessage extends ChannelMessage {
    /**
     * 连发个数
     */
    public int count;

    public GiftType giftType;

    public GiftChannelMessage(GiftType giftType) {
        this.giftType = giftType;
    }

    /**
     * 此类含义与{@link GiftConfigParser.GiftConfigType}稍有区别，但目的一样，即表示不同种类的礼物
     */
    public enum GiftType {
        FreeGift, PaidGift, ComboGift, UnionGift,
    }

}
