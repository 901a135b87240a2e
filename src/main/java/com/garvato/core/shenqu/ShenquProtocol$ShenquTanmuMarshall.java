/*
 * Holds the tanmu entries stored under one key of ShenquTanmuRsp's map as a list of
 * ShenquProtocol$ShenquTanmuInfoMarshall. Encoding writes that list, and decoding reads a list of
 * that class into the content list the constructor created. ShenquCoreImpl flattens each entry
 * into a ShenquTanmuInfo.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShenquProtocol$ShenquTanmuMarshall implements Marshallable2, Serializable {
    public List<ShenquProtocol$ShenquTanmuInfoMarshall> content;

    public ShenquProtocol$ShenquTanmuMarshall() {
        content = new ArrayList<>();
    }

    @Override
    public void marshall(Marshaller m) {
        ProtoListUtils.writeList(m, content);
    }

    @Override
    public void unmarshall(ProtoReader pr) {
        ProtoMapReader.readList(pr, content, ShenquProtocol$ShenquTanmuInfoMarshall.class);
    }
}
