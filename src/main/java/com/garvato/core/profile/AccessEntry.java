/*
 * Plain record for one channel in the recent-access list that AccessHistory stores. AccessHistory
 * fills the ids, logo, top name and online count from a ChannelInfo and looks entries up by
 * topSid.
 */
package com.garvato.core.profile;

public class AccessEntry {
    /**
     * Lookup key in AccessHistory. recordAccess replaces the first entry with the same topSid
     * instead of adding a second one, and a topSid of 0 is never recorded.
     */
    private long topSid;
    private long topASid;
    private long subSid;
    private boolean favorite;
    private String channelLogo;
    private String channelTopName;
    private int onlineCount;
    public int position;

    /**
     * Left empty, so fields start at 0, false or null until the setters or JSON decoding fill
     * them.
     */
    public AccessEntry() {
    }

    public final long getTopSid() {
        return this.topSid;
    }

    public final void setTopSid(long topSid) {
        this.topSid = topSid;
    }

    public final long getTopASid() {
        return this.topASid;
    }

    public final void setTopASid(long topASid) {
        this.topASid = topASid;
    }

    public final long getSubSid() {
        return this.subSid;
    }

    public final void setSubSid(long subSid) {
        this.subSid = subSid;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final String getChannelLogo() {
        return this.channelLogo;
    }

    public final void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public final String getChannelTopName() {
        return this.channelTopName;
    }

    public final void setChannelTopName(String channelTopName) {
        this.channelTopName = channelTopName;
    }

    public final int getOnlineCount() {
        return this.onlineCount;
    }

    public final void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

}
