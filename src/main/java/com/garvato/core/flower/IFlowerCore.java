/*
 * Flower feature entry points: query the flower state, send flowers to a uid, and read or reset
 * the local state.
 */
package com.garvato.core.flower;

import com.garvato.core.CoreComponent;

public abstract interface IFlowerCore
  extends CoreComponent
{
  public abstract void clear();
  
  public abstract FlowerInfo getCurrentFlowerInfo();
  
  public abstract void requestFlowerInfo();
  
  public abstract boolean sendFlower(long paramLong, int paramInt);
}
