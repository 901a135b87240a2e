/*
 * Holds the major type that every flower protocol message reports.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class FlowerServiceType
{
  public static final Uint32 serviceType = new Uint32(3111);
}
