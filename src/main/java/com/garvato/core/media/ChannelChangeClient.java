package com.garvato.core.media;

import com.garvato.core.channel.AbstractChannelClient;
import com.garvato.core.channel.ChannelInfo;

class ChannelChangeClient extends AbstractChannelClient
{
  final MediaCoreImpl this$0;

  ChannelChangeClient(MediaCoreImpl mediaCore)
  {
    this.this$0 = mediaCore;
  }

  @Override
  public void onChannelChanged(ChannelInfo channelInfo)
  {
    this.this$0.destroy();
  }
}
