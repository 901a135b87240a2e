/*
 * Plain holder for one audience member, filled by AudienceCoreImpl.parseOnlineList from a user
 * map.
 */
package com.garvato.core.channel.audience;

public class AudienceInfo {
    public long uid;
    public String name;
    public String portraitUrl;
    public int portraitIndex;
    public int nobleLevel;
    public int guardianLevel;

    @Override
    public String toString() {
        return "AudienceInfo{" +
                "uid=" + uid +
                ", name='" + name + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", portraitIndex=" + portraitIndex +
                ", nobleLevel=" + nobleLevel +
                ", guardianLevel=" + guardianLevel +
                '}';
    }

    /**
     * Identity rests on uid alone: two entries with the same uid but different names are equal and
     * hash alike, so a set keeps one per user. Because getClass is compared, a subclass instance
     * never equals a plain AudienceInfo.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AudienceInfo that = (AudienceInfo) o;

        return uid == that.uid;

    }
}
