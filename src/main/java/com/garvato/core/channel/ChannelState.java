package com.garvato.core.channel;

/**
 * Where the user is: in no channel, waiting for a join to answer, or in a channel.
 */
public enum ChannelState {
    No_Channel,
    /**
     * While this holds, futureTopSid and futureSubSid name the channel being joined.
     */
    Entering_Channel,
    In_Channel,
}
