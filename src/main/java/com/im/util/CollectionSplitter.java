/*
 * Splits a Collection or a Map into chunks of at most 100 elements, logging the input and output
 * sizes. A null input returns null. An empty input returns a list holding one empty chunk, so
 * callers get at least one element for non-null input. The Map version copies entries into
 * TreeMaps, so each chunk is ordered by the keys' natural ordering, and keys must be mutually
 * comparable. Example: 250 elements give chunks of 100, 100 and 50.
 */
package com.im.util;

import com.duowan.mobile.utils.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class CollectionSplitter {
    /**
     * 分包，把一个集合切割成多个固定长度的集合(elemNumPerPacket个/每个)
     *
     * @param src
     *            普通的集合容器
     */
    public static <T> ArrayList<Collection<T>> split(final Collection<T> src) {
        if (null == src) {
            DebugLog.info("ImModule", "subpackageCollection data=null, elemNumPerPacket=%d, return ArrayList<ArrayList<T>>=null",
                    100);
            return null;
        }

        final ArrayList<Collection<T>> dest = new ArrayList<Collection<T>>();
        ArrayList<T> packet = new ArrayList<T>();
        int count = 0;
        int packetNum = 0;

        if (0 == src.size()) { // 空集合
            dest.add(packet);
        } else { // 集合非空
            for (final T elem : src) {
                packet.add(elem);
                packetNum++;

                // A full chunk is closed as soon as it reaches 100 and a fresh one is started.
                if (packetNum >= 100) {
                    dest.add(packet);
                    packet = new ArrayList<T>();
                    packetNum = 0;
                }

                // On the last element, the partly filled chunk is added, but only if non-empty.
                // For exactly 200 elements, the second chunk was already closed at 100, so no
                // empty third chunk is added.
                if (++count == src.size()) { // 最后一个
                    if (packet.size() > 0) {
                        dest.add(packet);
                    }
                    break;
                }
            }
        }

        DebugLog.info("ImModule", "subpackageCollection data.size=%d, elemNumPerPacket=%d, return ArrayList<ArrayList<T>>.size=%d",
                src.size(), 100, dest.size());
        return dest;
    }

    /**
     * 分包，把一个Map切割成多个固定长度的Map(elemNumPerPacket个/每个)，并字典自然排序
     */
    public static <K, V> ArrayList<TreeMap<K, V>> split(final Map<K, V> src) {
        if (null == src) {
            DebugLog.info("ImModule", "subpackageMap data=null, elemNumPerPacket=%d, return ArrayList<ArrayList<T>>.size=null",
                    100);
            return null;
        }

        final ArrayList<TreeMap<K, V>> dest = new ArrayList<TreeMap<K, V>>();
        TreeMap<K, V> packet = new TreeMap<K, V>();
        int count = 0;
        int packetNum = 0;

        if (0 == src.size()) {
            dest.add(packet);
        } else {
            Iterator<Map.Entry<K, V>> it = src.entrySet().iterator();
            Map.Entry<K, V> entry = null;
            while (it.hasNext()) {
                entry = it.next();
                // Entries are added in the source map's iteration order, but the TreeMap re-sorts
                // them, so ordering holds within a chunk, not across chunk boundaries.
                packet.put(entry.getKey(), entry.getValue());
                packetNum++;

                if (packetNum >= 100) {
                    dest.add(packet);
                    packet = new TreeMap<K, V>();
                    packetNum = 0;
                }

                // Same end check as the Collection version: after the last entry, a non-empty
                // remainder becomes the final chunk.
                if (++count == src.size()) {
                    if (packet.size() > 0) {
                        dest.add(packet);
                    }
                    break;
                }
            }
        }

        DebugLog.info("ImModule", "subpackageMap data.size=%d, elemNumPerPacket=%d, return ArrayList<ArrayList<T>>.size=%d",
                src.size(), 100, dest.size());
        return dest;
    }

}
