/*
 * Channel listener that tears down the owning media core by calling destroy on every channel
 * change.
 */
package com.garvato.core.media;

import com.garvato.core.channel.AbstractChannelClient;
import com.garvato.core.channel.ChannelInfo;

class ChannelChangeClient extends AbstractChannelClient
{
  final MediaCoreImpl owner;

  ChannelChangeClient(MediaCoreImpl mediaCore)
  {
    this.owner = mediaCore;
  }

  @Override
  public void onChannelChanged(ChannelInfo channelInfo)
  {
    this.owner.destroy();
  }
}
