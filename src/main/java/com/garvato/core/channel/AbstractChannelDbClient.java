/*
 * Empty-bodied base for IChannelDbClient, so listeners override onQueryChannelInfo only when they
 * need it.
 */
package com.garvato.core.channel;

import com.garvato.core.CoreError;

/**
 * 抽象类
 */
public abstract class AbstractChannelDbClient implements IChannelDbClient {

    @Override
    public void onQueryChannelInfo(ChannelInfo channelInfo, CoreError coreError) {
    }
}
