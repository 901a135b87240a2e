/*
 * Decodes one tanmu entry from a shenqu reply: a Uint32 duration, the text content and a
 * string-to-string extension map, read in that order. The constructor sets duration to zero and
 * creates extendInfo so that readStringMap has a map to fill. ShenquCoreImpl copies only duration
 * and content from this entry.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShenquProtocol$ShenquTanmuInfoMarshall implements Marshallable2, Serializable {
    public Uint32 duration;
    public String content;
    public Map<String, String> extendInfo;

    public ShenquProtocol$ShenquTanmuInfoMarshall() {
        duration = new Uint32(0);
        extendInfo = new HashMap<>();
    }

    @Override
    public void marshall(Marshaller marshaller) {
    }

    @Override
    public void unmarshall(ProtoReader protoReader) {
        duration = protoReader.readUint32();
        content = protoReader.readString();
        ProtoMapReader.readStringMap(protoReader, extendInfo);
    }
}
