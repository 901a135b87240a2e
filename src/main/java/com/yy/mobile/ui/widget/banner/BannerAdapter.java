/*
 * Base banner adapter that makes the list look endless: with two or more items it reports
 * Integer.MAX_VALUE positions and maps each onto the list by modulo, so position 5 of 3 items
 * shows item 2.
 */
package com.yy.mobile.ui.widget.banner;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected Context context;

    public BannerAdapter(Context context) {
        this.items = new ArrayList<T>();
        this.context = context;
    }

    public final void setItems(List<T> items) {
        // Null or empty input is ignored, so the items shown before stay in place.
        if (items == null || items.size() == 0)
            return;
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public final List<T> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        // Zero or one item reports the real count, so a single banner is not repeated.
        return items.size() <= 1 ? items.size() : Integer.MAX_VALUE;
    }

    @Override
    public T getItem(int postion) {
        return (items.size() == 0) ? null : items.get(postion % items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
