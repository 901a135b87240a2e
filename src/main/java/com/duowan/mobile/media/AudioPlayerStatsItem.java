/*
 * Mutable per-uid counters of missing and normal packages, all starting at zero.
 */
package com.duowan.mobile.media;

public class AudioPlayerStatsItem
{
    public int uid = 0;
    public int missingPackage = 0;
    public int normalPackage = 0;
}
