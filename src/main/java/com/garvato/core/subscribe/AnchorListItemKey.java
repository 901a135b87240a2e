/*
 * Defines the Uint32 keys that SubscribeCoreImpl.parseAnchorListItem uses to read fields out of
 * each map in a subscribed-anchor list reply, plus the two values of the live flag.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Keys of the maps in {@link com.garvato.core.subscribe.BookAnchorListRsp#anchorList}.
 */
public final class AnchorListItemKey {

    /**
     * LIVING_YES and LIVING_NO are values of the IS_LIVING entry, not keys. They share the numbers
     * 1 and 2 with UID and SHENJIA, so the two groups must not be mixed.
     */
    public static final Uint32 LIVING_YES = new Uint32(1);
    public static final Uint32 LIVING_NO = new Uint32(2);

    public static final Uint32 UID = new Uint32(1);
    public static final Uint32 SHENJIA = new Uint32(2);
    public static final Uint32 ANCHOR_LEVEL = new Uint32(3);
    public static final Uint32 FAN_RANK = new Uint32(4);
    public static final Uint32 INTIMACY_LEVEL = new Uint32(5);
    public static final Uint32 IS_LIVING = new Uint32(6);
    public static final Uint32 TOP_CID = new Uint32(7);
    public static final Uint32 SUB_CID = new Uint32(8);
    public static final Uint32 FANS_COUNT = new Uint32(9);
    public static final Uint32 NAME = new Uint32(10);
    public static final Uint32 PORTRAIT_INDEX = new Uint32(11);
    public static final Uint32 PORTRAIT_URL = new Uint32(12);

}
