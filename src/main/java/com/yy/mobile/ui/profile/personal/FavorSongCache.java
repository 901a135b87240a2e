package com.yy.mobile.ui.profile.personal;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

/**
 * Process-wide holder for the last page of favourite songs, shown when the list can't be fetched.
 * getCachedList returns null until a page is cached.
 */
public final class FavorSongCache {
    private static FavorSongCache instance;
    private List<ShenquDetailMarshall> cachedList;

    public static FavorSongCache getInstance() {
        if (instance == null) {
            instance = new FavorSongCache();
        }
        return instance;
    }

    public final void cacheList(List<ShenquDetailMarshall> list) {
        // The caller's list is stored by reference, so later changes to it show through. Passing
        // null makes getCachedList return null again.
        this.cachedList = list;
    }

    public final List<ShenquDetailMarshall> getCachedList() {
        return cachedList;
    }
}
