package com.garvato.core.channel;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * One channel: a top channel (topSid, shown to users as topASid) or one of its sub channels
 * (subSid), with the properties the channel list and the server's property sets carry.
 */
@DatabaseTable(tableName = "ChannelInfo")
public class ChannelInfo {

    /**
     * Template id 16777217 marks an entertainment channel; any other is Base_Type.
     */
    public enum ChannelType {
        /**
         * ORMLite stores an enum by its constant name by default, so renaming a ChannelType or
         * ChannelMode constant no longer matches rows already stored.
         */
        Base_Type,
        Ent_Type,
    }

    /**
     * Channel style 0 is free speech, 1 is admin only, any other the mic queue.
     */
    public enum ChannelMode {
        Free_Mode,
        ADMIN_Mode,
        MicQueue_Mode,
    }

    @DatabaseField
    public long topSid;
    @DatabaseField
    public long topASid;
    @DatabaseField
    public long subSid;
    @DatabaseField
    public long parentSid;
    @DatabaseField
    public String channelName;
    @DatabaseField
    public String channelTopName;
    @DatabaseField
    public String channelLogo;
    @DatabaseField
    public ChannelType channelType;
    @DatabaseField
    public ChannelMode channelMode;
    @DatabaseField
    public boolean hasPassWord;
    @DatabaseField
    public int order;
    @DatabaseField
    public int onlineCount;
    public boolean isRootChannel;
    public List<ChannelInfo> subChannelList;

    // The channel being joined, until the join answers.
    public long futureTopSid;
    public long futureSubSid;
    // Seconds since the epoch when the join succeeded.
    public long enterChannelTime;

    // Guest limits: guestWaitingTime is in minutes, guestMaxLength in characters.
    public boolean isGuestLimited;
    public int guestWaitingTime;
    public int guestMaxLength;
    public boolean needBindMobile;
    public boolean forbidGuestSendUrl;
    public boolean forbidMemberSendUrl;
    public boolean forbidGuestVoice;

    /**
     * Back to a new, empty channel, as when the channel is left.
     */
    public void reset() {
        // Every field is cleared, the in-memory ones included, so a field added to the class needs
        // a line here as well.
        topSid = 0;
        topASid = 0;
        subSid = 0;
        parentSid = 0;
        channelName = null;
        channelTopName = null;
        channelLogo = null;
        channelType = null;
        channelMode = null;
        hasPassWord = false;
        order = 0;
        onlineCount = 0;
        isRootChannel = false;
        subChannelList = null;
        futureTopSid = 0;
        futureSubSid = 0;
        enterChannelTime = 0;
        isGuestLimited = false;
        guestWaitingTime = 0;
        guestMaxLength = 0;
        needBindMobile = false;
        forbidGuestSendUrl = false;
        forbidMemberSendUrl = false;
        forbidGuestVoice = false;
    }

    @Override
    public String toString() {
        // Leaves out the logo, the sub channel list, the join fields, enterChannelTime,
        // needBindMobile and the two URL flags.
        return "ChannelInfo{topSid=" + topSid + ", topASid=" + topASid + ", subSid=" + subSid
                + ", parentSid=" + parentSid + ", channelName='" + channelName + "', channelTopName='"
                + channelTopName + "', channelType=" + channelType + ", channelMode=" + channelMode
                + ", hasPassWord=" + hasPassWord + ", order=" + order + ", onlineCount=" + onlineCount
                + ", isGuestLimited=" + isGuestLimited + ", guestWaitingTime=" + guestWaitingTime
                + ", guestMaxLength=" + guestMaxLength + ", forbidGuestVoice=" + forbidGuestVoice + "}";
    }
}
