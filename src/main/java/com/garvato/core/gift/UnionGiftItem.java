/*
 * Records one union gift for the union queues. addUnionGift routes it by comparing fromId with the
 * signed-in user's id, and toString prints every field.
 */
package com.garvato.core.gift;

/**
 * 联体礼物，用于放入联体礼物队列
 */
public final class UnionGiftItem {

    public int unionId;
    public int fromId;
    public int toId;
    public String fromName = "";
    public String toName = "";

    @Override
    public String toString() {
        return "UnionGiftItem{" +
                "unionId=" + unionId +
                ", fromId=" + fromId +
                ", toId=" + toId +
                ", fromName='" + fromName + '\'' +
                ", toName='" + toName + '\'' +
                '}';
    }
}
