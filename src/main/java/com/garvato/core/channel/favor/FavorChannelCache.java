/*
 * Stores the current user's favorite-channel list as JSON in the private cache client, under a key
 * built from the user id, with a seven-day lifetime. saveFavorList writes the list directly.
 * saveFavorListAsync first fetches the old list so FavorListMergeCallback can carry over positive
 * online counts before it saves. Toggling one channel fetches the cached list; FavorToggleCallback
 * parses it with parseFavorList, and applyFavorChange edits it and writes it back. Every method
 * that reaches the cache returns without doing anything when no private client is available, and
 * then no listener or callback is invoked.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.cache.CacheClient;
import com.yy.mobile.cache.CacheClientFactory;
import com.yy.mobile.cache.ResultCallback;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.profile.AccessEntry;
import com.garvato.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class FavorChannelCache {
    /**
     * Lifetime passed to each put in saveFavorList: 7 × 24 × 3600 × 1000 = 604,800,000, which is
     * seven days counted in milliseconds.
     */
    private long cacheDuration = 7L * 24 * 3600 * 1000;//7天缓存

    /**
     * Created lazily by the first getInstance call and then returned on every later call.
     */
    private static FavorChannelCache instance;

    private FavorChannelCache() {
    }

    public static FavorChannelCache getInstance() {
        if (instance == null) {
            instance = new FavorChannelCache();
        }
        return instance;
    }

    /**
     * An empty list removes the cache key and hands the same list to the listener at once.
     * Otherwise the old cached JSON is fetched, and FavorListMergeCallback copies its positive
     * online counts into favorList, saves the result and notifies the listener.
     */
    public final void saveFavorListAsync(List<AccessEntry> favorList, FavorListListener listener) {
        final CacheClient privateClient = CacheClientFactory.getPrivateClient();
        if (privateClient == null) {
            return;
        }

        if (ListUtils.isEmpty(favorList)) {
            privateClient.remove(getCacheKey());
            if (listener != null) {
                listener.onResult(favorList);
            }
            return;
        }
        privateClient.fetch(getCacheKey(), new FavorListMergeCallback(this, favorList, listener));
    }

    /**
     * An empty list deletes the key instead of storing an empty JSON array. Errors from
     * serialising or writing are logged and not rethrown, so a failed save leaves the previous
     * cache state in place.
     */
    public final void saveFavorList(List<AccessEntry> accssEntryList) {
        final CacheClient privateClient = CacheClientFactory.getPrivateClient();
        if (privateClient == null) {
            return;
        }
        try {
            if (ListUtils.isEmpty(accssEntryList)) {
                privateClient.remove(getCacheKey());
            } else {
                privateClient.put(getCacheKey(), JsonParser.toJson(accssEntryList), cacheDuration);
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }

    /**
     * Static so that callers can load without an instance. The callback receives the raw cached
     * string, which callers here turn into a list with parseFavorList.
     */
    public static void loadFavorList(ResultCallback resultCallback) {
        final CacheClient privateClient = CacheClientFactory.getPrivateClient();
        if (privateClient == null) {
            return;
        }
        privateClient.fetch(FavorChannelCache.getCacheKey(), resultCallback);
    }

    /**
     * For example, user 12345 reads and writes the key "12345_ch_favor_list", so each account sees
     * only its own list.
     */
    private static String getCacheKey() {
        //按用户分别缓存
        return CoreManager2.getAuthCore().getUserId() + "_ch_favor_list";
    }

    /**
     * Starts an asynchronous read-modify-write, and the change is applied only once the cached
     * list arrives in FavorToggleCallback. channelInfo must not be null, because its topSid is
     * read for the log line.
     */
    public final void updateFavorChannel(boolean isFavor, ChannelInfo channelInfo) {
        Logger2.info(this, "asynFavorChannel begin sid=" + channelInfo.topSid + ",isFavor=" + isFavor);

        FavorChannelCache.loadFavorList(new FavorToggleCallback(this, isFavor, channelInfo));
    }

    /**
     * 收藏时更新或新增该频道，取消收藏时移除该频道，然后写回缓存
     */
    static void applyFavorChange(FavorChannelCache cache, boolean isFavor, ChannelInfo channelInfo, List<AccessEntry> gList) {
        // Entries are matched by topSid alone, so favoriting a channel already stored with a
        // different subSid updates that entry in place instead of adding a second one.
        if (isFavor) {
            boolean hasAdded = false;
            for (AccessEntry accessEntry : gList) {
                if (accessEntry.getTopSid() == channelInfo.topSid) {
                    hasAdded = true;
                    Logger2.debug(cache, "updata favor channel  sid=" + channelInfo.topSid);
                    // The ids, logo and name are overwritten. The online count changes only when
                    // the new one is positive, so an existing count survives a channel info whose
                    // count is 0.
                    fillChannelInfo(accessEntry, channelInfo);
                    break;
                }
            }
            if (!hasAdded) {
                Logger2.debug(cache, "add channel favor sid=" + channelInfo.topSid);
                gList.add(fillChannelInfo(new AccessEntry(), channelInfo));
            }
        } else {
            // Only the first entry with a matching topSid is removed.
            for (AccessEntry accessEntry : gList) {
                if (accessEntry.getTopSid() == channelInfo.topSid) {
                    Logger2.debug(cache, "remove channel favor sid=" + channelInfo.topSid);
                    // The break right after remove stops the for-each before its iterator advances
                    // over the changed list.
                    gList.remove(accessEntry);
                    break;
                }
            }
        }
        // The whole edited list is written back, so removing the last favorite deletes the cache
        // key through saveFavorList.
        cache.saveFavorList(gList);
    }

    /**
     * Never returns null. Empty input, a parse result that is null or empty, or a parse exception
     * each produce a new empty ArrayList that callers can add to. A non-empty parse result is
     * returned as the parser built it.
     */
    public final List<AccessEntry> parseFavorList(String data) {
        final List<AccessEntry> favorEntryList;
        if (StringUtils.isEmpty(data)) {
            favorEntryList = new ArrayList<AccessEntry>();
        } else {
            try {
                favorEntryList = JsonParser.parseList(data, AccessEntry.class);
                if (favorEntryList == null || favorEntryList.isEmpty()) {
                    return new ArrayList<AccessEntry>();
                }
            } catch (Exception e) {
                Logger2.error(this, e);
                return new ArrayList<AccessEntry>();
            }
        }
        return favorEntryList;
    }

    /**
     * fill in topAsid、topSid、subSid etc
     */
    private static AccessEntry fillChannelInfo(AccessEntry entry, final ChannelInfo channelInfo) {
        entry.setTopASid(channelInfo.topASid);
        entry.setTopSid(channelInfo.topSid);
        entry.setSubSid(channelInfo.subSid);
        entry.setChannelLogo(channelInfo.channelLogo);
        entry.setChannelTopName(channelInfo.channelTopName);
        // A count of 0 or less leaves the entry's current online count unchanged, so a fresh
        // AccessEntry keeps its default.
        if (channelInfo.onlineCount > 0) {
            entry.setOnlineCount(channelInfo.onlineCount);
        }
        return entry;
    }
}
