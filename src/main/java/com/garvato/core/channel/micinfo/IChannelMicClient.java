/*
 * Callbacks the mic core invokes by method name, passing the channel ids and the shared top mic
 * entry.
 */
package com.garvato.core.channel.micinfo;

import com.garvato.core.ICoreClient;

public interface IChannelMicClient extends ICoreClient {
    void onQueryTopMicInfo(long topSid, long subSid, MicInfo micInfo);

    void onMicQueueChanged(long topSid, long subSid, MicInfo micInfo);
}
