/*
 * Decodes the comment and detail records that shenqu replies carry, and exposes a detail record's
 * extension values through named getters. Each unmarshall reads fields in a fixed wire order, so
 * adding or reordering a read shifts every later field. Detail records keep extra values in a
 * Uint32-keyed map whose keys come from ShenquCmdConst. The count getters fall back to "0", while
 * the other getters return whatever the map holds, which can be null.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the detail and comment structures the shenqu replies carry. The tanmu ones are the
 * ShenquProtocol$ classes beside it.
 */
public final class ShenquProtocol {

    /**
     * Encoding and decoding use the same order, uid, commentId, userName and then comContent,
     * which differs from the declaration order, so an encoded comment decodes back to the same
     * fields.
     */
    public static class ShenquCommentMarshall implements Marshallable2, Serializable {
        public Uint32 uid;
        public String userName;
        public Uint64 commentId;
        public String comContent;

        /**
         * uid starts null, so it must be set, for example by unmarshall, before this getter
         * unboxes it. The same holds for getCommentId.
         */
        public Long getUid() {
            return uid.longValue();
        }

        public Long getCommentId() {
            return commentId.longValue();
        }

        @Override
        public void marshall(Marshaller marshaller) {
            marshaller.write(uid);
            marshaller.write(commentId);
            marshaller.write(userName);
            marshaller.write(comContent);
        }

        @Override
        public void unmarshall(ProtoReader protoReader) {
            this.uid = protoReader.readUint32();
            this.commentId = protoReader.readUint64();
            this.userName = protoReader.readString();
            this.comContent = protoReader.readString();
        }
    }

    public static class ShenquDetailMarshall implements Marshallable2, Serializable {

        /**
         * The numeric fields start at zero and extend starts empty, so a detail built without
         * unmarshall still reports "0" counts. The string fields stay null until they are decoded.
         */
        public Int64 resId = new Int64(0);

        public Uint32 ownerId = new Uint32(0);

        public String resname    ;

        public String ownername ;

        public String resdesc ;

        public String resurl;

        public String songname ;

        public String snapshoturl;

        public Uint32 duration = new Uint32(0);

        public Uint32 margin   = new Uint32(0);

        public String time ;

        public Map<Uint32, String> extend = new HashMap<>();

        public static final int RES_TYPE_SHENQU = 2;

        @Override
        public void marshall(Marshaller marshaller) {

        }

        @Override
        public void unmarshall(ProtoReader protoReader) {
            // Wire order is resId, ownerId, then six strings (resname, ownername, resdesc, resurl,
            // songname, snapshoturl), then duration, margin and time.
            resId = protoReader.readInt64();
            ownerId = protoReader.readUint32();
            resname = protoReader.readString();
            ownername = protoReader.readString();
            resdesc = protoReader.readString();
            resurl = protoReader.readString();
            songname = protoReader.readString();
            snapshoturl = protoReader.readString();
            duration = protoReader.readUint32();
            margin = protoReader.readUint32();
            time = protoReader.readString();

            // The extension map comes last and is read into the field's existing map object.
            ProtoMapReader.readUint32StringMap(protoReader, extend);
        }

        public String getSeqId() {
            return extend.get(ShenquCmdConst.cmd1001);
        }

        public String getRecommend() {
            return extend.get(ShenquCmdConst.cmd1002);
        }

        public String getRankChange() {
            return extend.get(ShenquCmdConst.cmd1003);
        }

        /**
         * An absent or empty entry gives "0", so callers never get null or an empty count. The
         * like, share and favor getters below follow the same rule.
         */
        public String getWatchCount() {
            String watchCount = extend.get(ShenquCmdConst.cmd1004);
            if (StringUtils.isEmpty(watchCount)) {
                watchCount = "0";
            }
            return watchCount;
        }

        public String getLikeCount() {
            String likeCount = extend.get(ShenquCmdConst.cmd1005);
            if (StringUtils.isEmpty(likeCount)) {
                likeCount = "0";
            }
            return likeCount;
        }

        public String getShareCount() {
            String shareCount = extend.get(ShenquCmdConst.cmd1006);
            if (StringUtils.isEmpty(shareCount)) {
                shareCount = "0";
            }
            return shareCount;
        }

        public String getFavorCount() {
            String favorCount = extend.get(ShenquCmdConst.cmd1007);
            if (StringUtils.isEmpty(favorCount)) {
                favorCount = "0";
            }
            return favorCount;
        }

        /**
         * Returns null when the reply had no such entry; no default is applied, unlike the count
         * getters.
         */
        public String getIsILiked() {
            return extend.get(ShenquCmdConst.cmd1008);
        }

        public String getSourceType() {
            return extend.get(ShenquCmdConst.cmd1009);
        }

        public String getAnchorLogoUrl() {
            return extend.get(ShenquCmdConst.cmd1100);
        }

        /**
         * Overwrites the share-count entry in extend, so later getShareCount calls return this
         * value. setLikeCount does the same for the like count.
         */
        public void setShareCount(String teshuShareCount) {
            extend.put(ShenquCmdConst.cmd1006, teshuShareCount);
        }

        public void setLikeCount(String teshuLikeCount) {
            extend.put(ShenquCmdConst.cmd1005, teshuLikeCount);
        }

    }
}
