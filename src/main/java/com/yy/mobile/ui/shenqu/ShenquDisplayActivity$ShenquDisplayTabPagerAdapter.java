/*
 * Builds the song display screen's tab pages by position and keeps the activity's three
 * change-callback fields pointing at the fragment instance the pager is actually showing. Tab
 * count and titles come from a private copy of the list passed in, while page content depends on
 * position alone. A fragment built by getItem is wired there. A fragment handed back by the
 * FragmentManager without getItem is wired in instantiateItem instead.
 */
package com.yy.mobile.ui.shenqu;

import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.garvato.core.live.gson.LiveTabInfo;

import java.util.ArrayList;

/**
 * Builds the display tabs by position: 0 details, 1 author's works, and any other index same song.
 * getItem also stores each new fragment in the activity's callback fields; instantiateItem does the
 * same for a fragment the FragmentManager restored without getItem.
 */
class ShenquDisplayActivity$ShenquDisplayTabPagerAdapter
        extends FixedFragmentStatePagerAdapter {
    final ShenquDisplayActivity activity;
    /**
     * Only sizes the pager and names the tabs; with the activity's three entries, positions 0 to 2
     * map to the three page types.
     */
    private ArrayList<LiveTabInfo> tabs = new ArrayList<>();

    public ShenquDisplayActivity$ShenquDisplayTabPagerAdapter(ShenquDisplayActivity activity, FragmentManager fm,
                                                              ArrayList<LiveTabInfo> menuInfos) {
        super(fm);
        this.activity = activity;
        // A null list leaves tabs empty, so getCount returns 0 and no page is built.
        if (menuInfos != null)
            tabs.addAll(menuInfos);
    }

    @Override
    public Fragment getItem(int position) {
        ShenquBaseFragment fragment;
        if (position == 0) {
            fragment = ShenquDetailFragment.newInstance(activity.mInput);
            activity.detailChangeCb = (ShenquDetailFragment)fragment;
            ((ShenquDetailFragment)fragment).setVLCListener(new ShenquTabPlayerControl(this));
        } else if (position == 1) {
            fragment = ShenquTAworkFragment.getInstance();
            ((ShenquTAworkFragment)fragment).setShenquItemlistener(activity.shenquItemListener);
            activity.taWorksChangeCb = (ShenquTAworkFragment)fragment;
        } else {
            fragment = ShenquSameSongFragment.newInstance();
            ((ShenquSameSongFragment)fragment).setShenquItemListener(activity.shenquItemListener);
            activity.sameSongChangeCb = (ShenquSameSongFragment)fragment;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // The identity check avoids wiring twice: when getItem has just built fragment X,
        // detailChangeCb is already X and nothing repeats; a restored fragment Y differs from the
        // stored field, so it gets a new player listener and becomes the callback.
        if (fragment instanceof ShenquDetailFragment && activity.detailChangeCb != fragment) {
            activity.detailChangeCb = (ShenquDetailFragment)fragment;
            ((ShenquDetailFragment)fragment).setVLCListener(new ShenquTabPlayerControl(this));
        } else if (fragment instanceof ShenquTAworkFragment && activity.taWorksChangeCb != fragment) {
            ((ShenquTAworkFragment)fragment).setShenquItemlistener(activity.shenquItemListener);
            activity.taWorksChangeCb = (ShenquTAworkFragment)fragment;
        } else if (fragment instanceof ShenquSameSongFragment && activity.sameSongChangeCb != fragment) {
            ((ShenquSameSongFragment)fragment).setShenquItemListener(activity.shenquItemListener);
            activity.sameSongChangeCb = (ShenquSameSongFragment)fragment;
        }
        return fragment;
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
