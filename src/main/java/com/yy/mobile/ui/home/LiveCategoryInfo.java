package com.yy.mobile.ui.home;

import com.garvato.core.live.gson.ModuleLiveItem;

/**
 * Pairs two live items under one category id for a single row.
 */
final class LiveCategoryInfo {
    public int categoryId;
    public ModuleLiveItem first;
    public ModuleLiveItem second;
    public int viewType;

    LiveCategoryInfo() {
        this.viewType = 0;
    }

    /**
     * The byte argument is ignored; this only calls the no-argument constructor.
     */
    LiveCategoryInfo(byte b2) {
        this();
    }
}
