/*
 * Minor types of the flower messages: info request and reply, send request and reply, and
 * broadcast, numbered 1 to 5.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class FlowerSubType
{
  public static final Uint32 broadcastType = new Uint32(5);
  public static final Uint32 infoReqType = new Uint32(1);
  public static final Uint32 infoRspType = new Uint32(2);
  public static final Uint32 sendReqType = new Uint32(3);
  public static final Uint32 sendRspType = new Uint32(4);
}
