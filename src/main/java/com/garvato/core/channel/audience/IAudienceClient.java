/*
 * Callbacks for audience results. onGetAudienceList gets the channel ids, the parsed users, which
 * may be null, and whether the page is the last.
 */
package com.garvato.core.channel.audience;

import com.garvato.core.ICoreClient;
import com.garvato.core.channel.micinfo.AudienceMicInfo;

import java.util.List;

public interface IAudienceClient extends ICoreClient {

    void onGetAudienceList(long topSid, long subSid, List<AudienceInfo> infoList, boolean isEnd);

    void onQueryTopMicInfo(List<AudienceMicInfo> micInfoList);
}
