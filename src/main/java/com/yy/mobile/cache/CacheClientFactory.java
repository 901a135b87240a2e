/*
 * Keeps at most one cache client per CacheType in a static map. Only the private slot is filled,
 * by initPrivateClient, and getPrivateClient returns null before that or after
 * releasePrivateClient.
 */
package com.yy.mobile.cache;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * factory
 */
public final class CacheClientFactory {

    private static final String publicDirectory = "dataCache" + File.separator + "public" + File.separator;
    private static final String privateDirectory = "dataCache" + File.separator + "private" + File.separator;

    private static Map<CacheType, CacheClient> cacheClients = new ConcurrentHashMap<CacheType, CacheClient>();

    public static CacheClient getPrivateClient() {
        return cacheClients.get(CacheType.PRIVATE);
    }

    public static void releasePrivateClient() {
        cacheClients.remove(CacheType.PRIVATE);
    }

    public static void initPrivateClient(String acc) {
        // For acc "42" with a "/" separator this gives "dataCache/private/42".
        String dir = privateDirectory + acc;
        CacheClient client = new CacheClient(dir);
        // A later init replaces the earlier client in the map, but holders of the old one keep
        // using it.
        cacheClients.put(CacheType.PRIVATE, client);
    }

    /**
     * cache type
     */
    public enum CacheType {
        PRIVATE,
        PUBLIC,
    }
};
