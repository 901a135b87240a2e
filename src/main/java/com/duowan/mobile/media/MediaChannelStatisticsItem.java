package com.duowan.mobile.media;

/**
 * One channel's latest media figures: rtt, lost (lac) and total (acc) packet counts, and when they
 * were taken.
 */
public class MediaChannelStatisticsItem
{
    /**
     * Every field starts at zero, so an item never filled reads as zeros.
     */
    public int sid = 0;
    public int rtt = 0;
    public int lac = 0;
    public int acc = 0;
    public long timeStamp = 0;
}
