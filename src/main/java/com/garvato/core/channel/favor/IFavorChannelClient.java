/*
 * Callbacks for favor results. Add and delete report a result code and channel ids, and the query
 * reports a code, the favorites as AccessEntry items and a finished flag.
 */
package com.garvato.core.channel.favor;

import com.garvato.core.ICoreClient;
import com.garvato.core.profile.AccessEntry;

import java.util.List;

public interface IFavorChannelClient extends ICoreClient {

    void onAddChannelFavor(int result,long topSid,  long subSid);
    void onDelChannelFavor(int result,long topSid,  long subSid);
    void onIsChannelFavor(boolean isFavor);
    void onQueryChannelFavor(int code, List<AccessEntry> infoList, boolean isFinish);
}
