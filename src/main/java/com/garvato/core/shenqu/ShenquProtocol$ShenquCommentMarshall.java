package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;

import java.io.Serializable;

/**
 * marshall writes uid, then commentId, then the two strings, and unmarshall reads them in the same
 * order. Changing either order breaks the wire format.
 */
public class ShenquProtocol$ShenquCommentMarshall implements Marshallable2, Serializable {
    public Uint32 uid;
    public String userName;
    public Uint64 commentId;
    public String comContent;

    /**
     * Throws NullPointerException if the field has not been unmarshalled yet. The same applies to
     * getCommentId.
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
