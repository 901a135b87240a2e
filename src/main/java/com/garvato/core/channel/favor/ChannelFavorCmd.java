/*
 * Command ids of the favor service, 100 through 107. Requests and replies use separate ids, and
 * each message class returns one of these from getMinType.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.yyprotocol.core.Uint32;

/**  命令字 */
public final class ChannelFavorCmd {

    public static final Uint32 CMD_ADD = new Uint32(100);
    public static final Uint32 CMD_DEL = new Uint32(101);
    public static final Uint32 CMD_CANCEL = new Uint32(102);
    public static final Uint32 CMD_ADD_RSP = new Uint32(103);
    public static final Uint32 CMD_IS = new Uint32(104);
    public static final Uint32 CMD_IS_RSP = new Uint32(105);
    public static final Uint32 CMD_QUERY = new Uint32(106);
    public static final Uint32 CMD_QUERY_RSP = new Uint32(107);
}
