/*
 * Supplies the live pager with one page fragment per LiveTabInfo in its items list, and uses each
 * entry's tabName as the tab title. The owning fragment fills items through replaceItems before it
 * hands the adapter to its pager. A null list leaves the current items untouched, while any other
 * list replaces them wholesale.
 */
package com.yy.mobile.ui.home;

import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.yy.mobile.ui.pager.PagerFragment;
import com.garvato.core.live.gson.LiveTabInfo;

import java.util.ArrayList;
import java.util.List;

class LivingFragment$LivePagerAdapter extends FixedPageFragmentAdapter {

    final LivingFragment fragment;

    public List<LiveTabInfo> items;

    public LivingFragment$LivePagerAdapter(LivingFragment lfParam, FragmentManager fm) {
        super(fm);
        this.items = new ArrayList<LiveTabInfo>();
        this.fragment = lfParam;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public PagerFragment getItem(int position) {
        // A tab whose id is -1 gets the home page; every other tab gets a sub-page built from its
        // info and its pager position.
        return items.get(position).id == -1 ? HomeFragment.newInstance() : SubPageLiveFragment.getInstance(
                items.get(position),position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public final void replaceItems(List<LiveTabInfo> data) {
        if (data != null) {
            items.clear();
            items.addAll(data);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).tabName;
    }
}
