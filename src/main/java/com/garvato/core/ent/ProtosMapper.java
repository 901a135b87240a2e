/*
 * Maps a protocol's max/min type pair to its EntProtocol class, used to decode incoming packet
 * bodies and to rebuild timed-out requests. Classes sit in one SparseArray per max value, held in
 * an outer SparseArray keyed by max.
 */
package com.garvato.core.ent;

import android.util.SparseArray;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ent.protos.EntProtocol;

public final class ProtosMapper {

    private static SparseArray<SparseArray<Class<? extends EntProtocol>>> mapperByMax = new SparseArray<SparseArray<Class<? extends EntProtocol>>>();// key is max value

    /**
     * Each class is instantiated once to read its type ids, so it needs an accessible no-argument
     * constructor; a class that fails is logged and skipped. A later class with the same pair
     * replaces the earlier one.
     */
    public static void register(Class<? extends EntProtocol> ... protocols) {
        if (protocols != null) {
            for (Class<? extends EntProtocol> protocol : protocols) {
                try {
                    EntProtocol p = protocol.newInstance();
                    if (p != null) {
                        int max = p.getMaxType().intValue();
                        int min = p.getMinType().intValue();
                        Logger2.info("ProtosMapper", "add " + protocol.getName() + ", max = " + max + ", min = " + min);
                        getMinTypeMapper(max).put(min, protocol);
                    }
                } catch (Exception e) {
                    Logger2.info("ProtosMapper", e.toString());
                }
            }
        }
    }

    /**
     * Returns null for an unregistered pair; an unknown max still gets an empty inner map created
     * as a side effect.
     */
    public static Class<? extends EntProtocol> findClass(int max, int min) {
        Logger2.info("ProtosMapper", "get max = " + max + ", min = " + min);
        return getMinTypeMapper(max).get(min);
    }

    private static SparseArray<Class<? extends EntProtocol>> getMinTypeMapper(int max) {
        Logger2.info("ProtosMapper", "getMinTypeMapper max = " + max);
        SparseArray<Class<? extends EntProtocol>> minTypeMapper = mapperByMax.get(max);
        if (minTypeMapper == null) {
            minTypeMapper = new SparseArray<Class<? extends EntProtocol>>();
            mapperByMax.put(max, minTypeMapper);
            Logger2.info("ProtosMapper", "getMinTypeMapper max get null, add a new minTypeMapper to max = " + max);
        }
        return minTypeMapper;
    }
}
