/*
 * Plain gift message record queued by addSmallGift; name starts as empty text.
 */
package com.garvato.core.gift;

public final class SmallGiftItem {
    public String name = "";
    public int uid;
    public int toUid;
    public int num;
    public int type;
    public int grade;
}
