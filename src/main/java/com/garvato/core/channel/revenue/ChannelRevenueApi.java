package com.garvato.core.channel.revenue;

import com.garvato.core.CoreComponent;

/**
 * The channel's revenue activity: a web page shown over the chat, fed with data by the server.
 * Answers come to IChannelRevenueClient.
 */
public interface ChannelRevenueApi extends CoreComponent {

    /**
     * Asks whether the channel has an activity to show, for the user on the top of the mic.
     */
    void reqIsChannelRevenueActShow(long topSid, long subSid, long topMicUid);

    /**
     * Passes the page's data (json) on to the server.
     */
    void reqRevenueActWebToServer(String data);
}
