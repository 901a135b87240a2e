/*
 * Lists the command ids used inside gift service 3100. Each message class returns one of them from
 * getMinType. The values run from 1 to 19 with each number used exactly once, so a new command
 * needs a number not yet listed here.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Final, with only static constants, so it is used purely for its values.
 */
public final class GiftCommandId {
    public static final Uint32 CMD_11 = new Uint32(11);
    public static final Uint32 CMD_12 = new Uint32(12);
    public static final Uint32 CMD_17 = new Uint32(17);
    public static final Uint32 CMD_18 = new Uint32(18);
    public static final Uint32 CMD_3 = new Uint32(3);
    public static final Uint32 CMD_4 = new Uint32(4);
    public static final Uint32 CMD_6 = new Uint32(6);
    public static final Uint32 CMD_7 = new Uint32(7);
    /**
     * The two combo messages use neighbouring ids, 9 for the all-channel notify and 8 for float
     * effects.
     */
    public static final Uint32 COMBO_ALL_CHANNEL_NOTIFY = new Uint32(9);
    public static final Uint32 COMBO_FLOAT_EFFECTS = new Uint32(8);
    public static final Uint32 FREE_PROPS_BROADCAST_MERGE = new Uint32(19);
    public static final Uint32 FREE_PROPS_REQ = new Uint32(15);
    public static final Uint32 FREE_PROPS_RSP = new Uint32(16);
    public static final Uint32 GIFT_CONFIG_REQ = new Uint32(1);
    public static final Uint32 GIFT_CONFIG_RSP = new Uint32(2);
    public static final Uint32 GIFT_UNION_EFFECT = new Uint32(10);
    public static final Uint32 GIFT_UNION_EFFECTS_REQ = new Uint32(13);
    public static final Uint32 GIFT_UNION_EFFECTS_RESP = new Uint32(14);
    public static final Uint32 MONEY_CONFIRM_REQ = new Uint32(5);
}
