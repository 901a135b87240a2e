/*
 * Listener callbacks whose method names FlowerCoreImpl passes to notifyClients after info and send
 * replies.
 */
package com.garvato.core.flower;

import com.garvato.core.ICoreClient;

public abstract interface IFlowerClient
  extends ICoreClient
{
  public abstract void onFlowerSendResult(int paramInt, FlowerInfo paramFlowerInfo);
  
  public abstract void onGetFlowerInfo(FlowerInfo paramFlowerInfo);
}
