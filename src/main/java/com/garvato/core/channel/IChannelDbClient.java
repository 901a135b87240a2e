/*
 * Callback contract for a channel info lookup, which receives the channel and a CoreError;
 * AbstractChannelDbClient provides an empty default.
 */
package com.garvato.core.channel;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

public interface IChannelDbClient extends ICoreClient {

    void onQueryChannelInfo(ChannelInfo channelInfo, CoreError coreError);
}
