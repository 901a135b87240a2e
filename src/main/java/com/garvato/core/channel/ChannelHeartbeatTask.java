/*
 * Sends a ReqPair7 built from one channel id through the owner's session, then reposts itself on
 * the owner's handler after 10000 ms, so a single posting keeps repeating until it is removed from
 * that handler.
 */
package com.garvato.core.channel;

import com.bratevik.protocol.ReqPair7;

final class ChannelHeartbeatTask implements Runnable {
  final ChannelCoreImpl owner;
  final long channelId;
  
  ChannelHeartbeatTask(ChannelCoreImpl owner, long channelId) {
    this.owner = owner;
    this.channelId = channelId;
  }

  @Override
  public final void run() {
    ReqPair7 reqPair7 = new ReqPair7((int) this.channelId, (int) this.channelId);
    this.owner.session.onMessage(reqPair7);
    this.owner.handle.postDelayed(this, 10000L);
  }
}
