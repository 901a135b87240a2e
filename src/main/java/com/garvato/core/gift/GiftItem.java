/*
 * Holds one gift event for the big and small gift queues. Text fields start as empty strings, and
 * toString prints every field for the queue logs.
 */
package com.garvato.core.gift;

/**
 * 礼物Item，用于放入大、小礼物队列
 */
public final class GiftItem {

    public long fromUid;
    public String fromName = "";
    public long toUid;
    public String toName = "";
    public int num;
    public int type;
    public String giftName = "";

    /**
     * addSmallGiftFromUser stores grade 0 here, and addBigGift stores only values above 0; combo
     * is set only by addBigGift.
     */
    public int grade;
    public int combo;

    @Override
    public String toString() {
        return "GiftItem{" +
                "from_uid=" + fromUid +
                ", from_name='" + fromName + '\'' +
                ", to_uid=" + toUid +
                ", to_name='" + toName + '\'' +
                ", num=" + num +
                ", type=" + type +
                ", giftName='" + giftName + '\'' +
                ", grade=" + grade +
                ", combo=" + combo +
                '}';
    }
}
