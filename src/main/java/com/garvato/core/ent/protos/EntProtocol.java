/*
 * Marshallable message that also reports a major and minor type, the pair by which received
 * messages are routed.
 */
package com.garvato.core.ent.protos;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Uint32;

public abstract interface EntProtocol
  extends Marshallable
{
  public abstract Uint32 getMaxType();
  
  public abstract Uint32 getMinType();
}
