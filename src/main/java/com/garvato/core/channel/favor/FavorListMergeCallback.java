/*
 * Runs when saveFavorListAsync's fetch completes and receives the previously cached JSON. It
 * parses that JSON, updates the new list's online counts in place, saves the new list through
 * saveFavorList, and then passes that same list instance to the listener.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.cache.ResultCallback;
import com.yy.mobile.util.check.ListUtils;
import com.garvato.core.profile.AccessEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把新的频道列表跟缓存中的频道列表合并，沿用缓存中大于0的在线数，然后写回缓存
 */
final class FavorListMergeCallback implements ResultCallback {
    final FavorChannelCache manager;
    final List favorList;
    final FavorListListener listener;

    FavorListMergeCallback(FavorChannelCache manager, List favorList, FavorListListener listener) {
        this.manager = manager;
        this.favorList = favorList;
        this.listener = listener;
    }

    @Override
    public final void onResult(String s) {
        List<AccessEntry> gList = manager.parseFavorList(s);
        final List favorList = this.favorList;
        // The merge runs only when both lists have entries. Otherwise the new list is saved
        // exactly as given.
        if (!ListUtils.isEmpty(favorList) && !ListUtils.isEmpty(gList)) {
            // Maps topSid to its cached count; if the cached list repeats a topSid, the later
            // entry's count wins. Example: cached sid 100 with count 37 and new sid 100 with count
            // 0 gives the new entry 37; a cached count of 0 leaves the new value alone.
            Map<Long, Integer> cacheSidOnlineMap = new HashMap<Long, Integer>();
            for (int i = 0; i < gList.size(); i++) {
                AccessEntry entry = gList.get(i);
                cacheSidOnlineMap.put(entry.getTopSid(), entry.getOnlineCount());
            }
            for (int i = 0; i < favorList.size(); i++) {
                AccessEntry entry = (AccessEntry) favorList.get(i);
                Integer onlineNumInt = cacheSidOnlineMap.get(entry.getTopSid());
                if (onlineNumInt != null && onlineNumInt > 0) {
                    entry.setOnlineCount(onlineNumInt);
                }
            }
        }
        manager.saveFavorList(this.favorList);
        if (listener != null) {
            listener.onResult(this.favorList);
        }
    }
}
