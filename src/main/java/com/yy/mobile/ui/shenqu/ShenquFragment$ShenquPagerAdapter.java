/*
 * Supplies the song list screen's three pages by position: 0 the hot list, 1 the latest list, and
 * any other index a MyGodFragment.
 */
package com.yy.mobile.ui.shenqu;

import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvato.core.live.gson.LiveTabInfo;

import java.util.ArrayList;

public class ShenquFragment$ShenquPagerAdapter extends FixedFragmentStatePagerAdapter {
    private ArrayList<LiveTabInfo> tabs = new ArrayList<LiveTabInfo>();

    public ShenquFragment$ShenquPagerAdapter(FragmentManager fm,
                                             ArrayList<LiveTabInfo> menuInfos) {
        super(fm);
        // A null list leaves tabs empty, so getCount returns 0; page content depends on position
        // alone, not on the tab entries.
        if (menuInfos != null)
            tabs.addAll(menuInfos);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return ShenquHotListFragment.newInstance();
        } else if (position == 1) {
            return ShenquLatestListFragment.newInstance();
        } else {
            return MyGodFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).tabName;
    }
}
