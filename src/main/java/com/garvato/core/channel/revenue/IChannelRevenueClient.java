package com.garvato.core.channel.revenue;

import com.garvato.core.ICoreClient;

/**
 * What the revenue activity's page is told: show it with its url and data, update its data,
 * the server's answer to the page, or close it.
 */
public interface IChannelRevenueClient extends ICoreClient {

    void showRevenueAct(String url, String jsonStr);

    void updateRevenueAct(String jsonStr);

    void resWebToServer(String jsonStr);

    /**
     * Sent both for a negative answer and for a failed query.
     */
    void closeRevenueAct();
}
