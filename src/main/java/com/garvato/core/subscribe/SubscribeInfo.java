/*
 * Plain holder for one subscribed anchor, filled by SubscribeCoreImpl.parseAnchorListItem from a
 * reply map or by getTestList with fake values; toString prints every field for logging. When a
 * reply map lacks a field, number fields come out 0 and string fields null.
 */
package com.garvato.core.subscribe;

public final class SubscribeInfo {
    public String portraitUrl;// 主播头像
    public int portraitIndex;
    /**
     * 主播昵称
     */
    public String name;

    public long uid;

    public int shenjia;

    public int anchorLevel;
    /**
     * 主播开播状态
     */
    public boolean isLiving;
    /**
     * 在自己的粉丝榜排名
     */
    public int fanRank;
    /**
     * 与主播的亲密度
     */
    public int intimacyLevel;
    public long topCid;
    public long subCid;
    /**
     * 主播的粉丝数量
     */
    public int fansCount;

    @Override
    public String toString() {
        return "SubscribeInfo{portraitUrl='" + portraitUrl + '\'' + ", portraitIndex=" + portraitIndex + ", name='" + name + '\''
                + ", uid=" + uid +
                ", shenjia=" + shenjia + ", anchorLevel=" + anchorLevel + ", isLiving=" + isLiving + ", fanRank=" + fanRank + ", intimacyLevel=" + intimacyLevel + ", topCid=" + topCid + ", subCid=" + subCid + ", fansCount=" + fansCount + '}';
    }
}
