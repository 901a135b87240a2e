package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.SubscriptionInfo;

import java.util.List;

/**
 * The subscribed anchors; a null list means the request failed.
 */
public interface ISubscriptionClient extends ICoreClient {
    /**
     * Check list for null first, since null marks a failed request.
     */
    void onGetSubscriptions(List<SubscriptionInfo> list, int liveCount);
}
