package com.yy.mobile.yyprotocol.core;

import java.util.Map;

/**
 * Writes a string map the same way as ProtoListUtils.writeMap.
 */
public final class ProtoMarshalUtils {

    private ProtoMarshalUtils() {
    }

    public static void writeStringMap(Marshaller marshaller, Map<String, String> map) {
        // Same bytes as ProtoListUtils.writeMap; ProtoMapReader.readMap reads them back.
        ProtoListUtils.writeMap(marshaller, map);
    }
}
