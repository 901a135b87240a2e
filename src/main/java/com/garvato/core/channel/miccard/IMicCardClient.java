package com.garvato.core.channel.miccard;

import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * Answer to MicCardCore.reqQueryMicCard: the mic card urls of the user in that channel.
 */
public interface IMicCardClient extends ICoreClient {

    /**
     * Carries the query's topSid, subSid and uid, letting a client match the answer to its
     * request.
     */
    void onQueryMicCard(long topSid, long subSid, long uid, List<String> micCardUrls);
}
