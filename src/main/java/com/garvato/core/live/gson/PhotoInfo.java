/*
 * Photo record that carries each of its fourteen fields through an Android Parcel, in the same
 * field order on write and on read.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhotoInfo implements Parcelable {

    /**
     * 图片的唯一ID号。
     */
    public int imgId;

    /**
     * 图片的URL地址。
     */
    public String imgUrl;

    public String thumbnail;

    public String imgName;

    /**
     * 是否已经被赞过了。
     */
    public boolean hasLoved;

    public int downloadCount;

    public int loveCount;

    /**
     * 赞-点击要做的动作。
     */
    public String loveAction;

    public int clickCount;

    public String createTime;

    public String shareContent;

    public int shareCount;

    public String girlName;

    public int commentCount;

    @Override
    public final String toString() {
        // Lists only imgId, imgUrl, hasLoved, loveAction and loveCount, and leaves the other
        // fields out of the text.
        return new StringBuilder().append("[ ")
                .append("imgId").append(" = ").append(imgId).append(", ")
                .append("imgUrl").append(" = ").append(imgUrl).append(", ")
                .append("hasLoved").append(" = ").append(hasLoved).append(", ")
                .append("loveAction").append(" = ").append(loveAction).append(", ")
                .append("loveCount").append(" = ").append(loveCount)
                .append(" ]").toString();
    }

    /**
     * Leaves every field at its Java default of 0, false or null.
     */
    public PhotoInfo() {

    }

    /**
     * Reads must follow the order of writeToParcel exactly: imgId, thumbnail, imgUrl, imgName,
     * hasLoved and loveAction, then the five counts, then createTime, girlName and shareContent.
     */
    public PhotoInfo(Parcel in) {
        this.imgId = in.readInt();
        this.thumbnail = in.readString();
        this.imgUrl = in.readString();
        this.imgName = in.readString();
        // Booleans travel as ints: writeToParcel stores 1 or 0, and any value above 0 reads back
        // as true.
        this.hasLoved = in.readInt() > 0;
        this.loveAction = in.readString();
        this.loveCount = in.readInt();
        this.shareCount = in.readInt();
        this.clickCount = in.readInt();
        this.downloadCount = in.readInt();
        this.commentCount = in.readInt();
        this.createTime = in.readString();
        this.girlName = in.readString();
        this.shareContent = in.readString();

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the Parcel constructor at the same position.
        dest.writeInt(this.imgId);
        dest.writeString(this.thumbnail);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgName);
        dest.writeInt(this.hasLoved ? 1 : 0);
        dest.writeString(this.loveAction);
        dest.writeInt(this.loveCount);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.clickCount);
        dest.writeInt(this.downloadCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.createTime);
        dest.writeString(this.girlName);
        dest.writeString(this.shareContent);
    }

    public static final Creator<PhotoInfo> CREATOR = new PhotoInfoCreator();
}
