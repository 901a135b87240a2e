/*
 * Serializes lists and string maps into a Marshaller in the layout ProtoMapReader reads. Each
 * writer pushes a Uint32 element count first and then the elements in iteration order, so an empty
 * container becomes just four zero bytes.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Writes containers: a Uint32 count, then each element (a map entry as key then value).
 * ProtoMapReader reads them back. The differently named forms of one kind are the same.
 */
public final class ProtoListUtils {

    private ProtoListUtils() {
    }

    /**
     * Takes only Uint32 elements: a list [5, 7] becomes count 2, then 5, then 7, twelve bytes in
     * all.
     */
    public static void marshalCollection(Marshaller marshaller, Collection<Uint32> values) {
        marshaller.pushUint32(new Uint32(values.size()));
        for (Uint32 value : values) {
            marshaller.pushUint32(value);
        }
    }

    public static void marshalUint32List(Marshaller marshaller, List<Uint32> values) {
        marshalCollection(marshaller, values);
    }

    /**
     * Each element writes its own fields through its marshall, whose layout must match its
     * unmarshall so the reader stays in step.
     */
    public static void writeList(Marshaller marshaller, List<? extends Marshallable2> values) {
        marshaller.pushUint32(new Uint32(values.size()));
        for (Marshallable2 value : values) {
            value.marshall(marshaller);
        }
    }

    public static void marshalList(Marshaller marshaller, List<? extends Marshallable2> values) {
        writeList(marshaller, values);
    }

    /**
     * Keys and values go out as length-prefixed UTF-8 strings in the map's iteration order, which
     * a HashMap does not fix. A null key or value throws NullPointerException in pushString.
     */
    public static void writeMap(Marshaller marshaller, Map<String, String> map) {
        marshaller.pushUint32(new Uint32(map.size()));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            marshaller.pushString(entry.getKey());
            marshaller.pushString(entry.getValue());
        }
    }

    public static void writeStringMap(Marshaller marshaller, Map<String, String> map) {
        writeMap(marshaller, map);
    }

    public static void marshalStringMap(Marshaller marshaller, Map<String, String> map) {
        writeMap(marshaller, map);
    }

    public static void marshallMap(Marshaller marshaller, Map<String, String> map) {
        writeMap(marshaller, map);
    }

    public static void pushMap(Marshaller marshaller, Map<String, String> map) {
        writeMap(marshaller, map);
    }
}
