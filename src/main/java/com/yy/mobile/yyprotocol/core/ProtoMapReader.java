package com.yy.mobile.yyprotocol.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the containers ProtoListUtils writes: a Uint32 count, then each element. Read entries
 * and elements are added to the map or list given, which is not cleared first. The differently
 * named forms of one kind are the same.
 */
public final class ProtoMapReader {

    private ProtoMapReader() {
    }

    public static void readMap(ProtoReader reader, Map<String, String> map) {
        // Entries are read one at a time, so a count larger than the data ends in
        // BufferUnderflowException, with no large allocation ahead of it.
        long count = reader.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            // The key is popped before the value, as writeMap wrote them.
            String key = reader.popString();
            // A repeated key keeps the later value.
            map.put(key, reader.popString());
        }
    }

    public static void readStringMap(ProtoReader reader, Map<String, String> map) {
        readMap(reader, map);
    }

    public static void unmarshalStringMap(ProtoReader reader, Map<String, String> map) {
        readMap(reader, map);
    }

    public static void unmarshallMap(ProtoReader reader, Map<String, String> map) {
        readMap(reader, map);
    }

    public static void popMap(ProtoReader reader, Map<String, String> map) {
        readMap(reader, map);
    }

    public static void readUint32StringMap(ProtoReader reader, Map<Uint32, String> map) {
        long count = reader.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            Uint32 key = reader.popUint32();
            // If the data runs out mid-map, the entries read so far stay in map.
            map.put(key, reader.popString());
        }
    }

    public static void unmarshalUint32Map(ProtoReader reader, Map<Uint32, Uint32> map) {
        long count = reader.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            Uint32 key = reader.popUint32();
            map.put(key, reader.popUint32());
        }
    }

    /**
     * A list of maps: a Uint32 count, then each map as readUint32StringMap reads it.
     */
    public static void readUint32StringMapList(ProtoReader reader, List<Map<Uint32, String>> list) {
        long count = reader.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            // A new map for each element, so maps in the list never share entries.
            Map<Uint32, String> map = new HashMap<Uint32, String>();
            readUint32StringMap(reader, map);
            list.add(map);
        }
    }

    public static void readMapList(ProtoReader reader, List<Map<Uint32, String>> list) {
        readUint32StringMapList(reader, list);
    }

    /**
     * A list of string maps: a Uint32 count, then each map as readMap reads it.
     */
    public static void unmarshalMapList(ProtoReader reader, List<Map<String, String>> list) {
        long count = reader.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            Map<String, String> map = new HashMap<String, String>();
            readMap(reader, map);
            list.add(map);
        }
    }

    /**
     * Each element is made with the no-argument constructor of elementClass and then unmarshalled.
     */
    public static <T extends Marshallable2> void readList(ProtoReader reader, List<T> list, Class<T> elementClass) {
        long count = reader.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            // If the data runs out mid-list, the elements read so far stay in list.
            list.add(readElement(reader, elementClass));
        }
    }

    public static <T extends Marshallable2> void readMarshallableList(ProtoReader reader, List<T> list, Class<T> elementClass) {
        readList(reader, list, elementClass);
    }

    public static <T extends Marshallable2> void unmarshalList(ProtoReader reader, List<T> list, Class<T> elementClass) {
        readList(reader, list, elementClass);
    }

    static <T extends Marshallable2> T readElement(ProtoReader reader, Class<T> elementClass) {
        T element;
        try {
            // Also finds a private constructor, but calling it then throws IllegalAccessException,
            // wrapped below.
            element = elementClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Also covers an exception thrown by the constructor itself, which arrives as
            // InvocationTargetException.
            throw new IllegalArgumentException("cannot create " + elementClass.getName(), e);
        }
        // The element reads its fields from the current position, so it must read exactly what its
        // marshall wrote.
        element.unmarshall(reader);
        return element;
    }
}
