/*
 * Banner gallery that shows BannerInfo items through a single BannerImageAdapter made in the
 * constructor. setItems pauses the gallery, puts the items into the adapter, reattaches it and
 * resumes.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.ui.widget.banner.AdGallery;
import com.garvato.core.live.gson.BannerInfo;

import java.util.List;

public class SimpleImageGallery extends AdGallery {
    
    private BannerImageAdapter adapter;
    
    public SimpleImageGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new BannerImageAdapter<>(context);
    }

    public SimpleImageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new BannerImageAdapter<>(context);
    }

    public final void setItems(List<BannerInfo> items) {
        pause();
        adapter.setItems(items);
        setAdapter(adapter);
        resume();
    }
    
    public final List getItems() {
        return adapter.getItems();
    }
    
    /**
     * Positions wrap around the item count: position 7 with 3 items gives item 1; an empty list
     * gives null.
     */
    public final BannerInfo getItem(int position) {
        List<BannerInfo> list = adapter.getItems();
        if (list.size() > 0) {
            position = position % list.size();
            return  list.get(position);
        }
        return null;
    }
}
