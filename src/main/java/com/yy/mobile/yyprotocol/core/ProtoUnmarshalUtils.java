package com.yy.mobile.yyprotocol.core;

import java.util.List;
import java.util.Map;

/**
 * Reads lists and maps of nested structures, in the same layout as ProtoMapReader.
 */
public final class ProtoUnmarshalUtils {

    private ProtoUnmarshalUtils() {
    }

    /**
     * Same wire layout as ProtoMapReader.readList; only the name differs.
     */
    public static <T extends Marshallable2> void readList(ProtoReader reader, List<T> list, Class<T> elementClass) {
        ProtoMapReader.readList(reader, list, elementClass);
    }

    /**
     * A Uint32 count, then each entry as a Uint32 key followed by the structure.
     */
    public static <T extends Marshallable2> void readMap(ProtoReader reader, Map<Uint32, T> map, Class<T> valueClass) {
        // Read as an unsigned long, so a count past Integer.MAX_VALUE still loops. A zero count
        // leaves the map untouched.
        long count = reader.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            Uint32 key = reader.popUint32();
            // A repeated key keeps the later structure, because put replaces.
            map.put(key, ProtoMapReader.readElement(reader, valueClass));
        }
    }

    public static void readStringMap(ProtoReader reader, Map<String, String> map) {
        ProtoMapReader.readMap(reader, map);
    }
}
