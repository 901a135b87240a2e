/*
 * Hosts the song list screen: a title bar with an action button, a tab strip and a ViewPager of
 * three list pages owned by this fragment's child FragmentManager. Each view creation sets up the
 * tabs and asks the shenqu core whether followed users have new posts. ShenquTabPageListener
 * writes the chosen tab back into mNavId and reads mMenuInfos to bound positions, so these fields
 * are package-visible.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;

public class ShenquFragment extends ShenquBaseFragment {
    /**
     * With three tabs, two off-screen pages keep all pages alive whichever tab is selected.
     */
    private static final int OFFSCREEN_LIMIT = 2;
    private PagerSlidingTabStrip mPagerSliding;
    private ViewPager mPager;
    private ShenquFragment$ShenquPagerAdapter mAdapter;
    /**
     * Updated by ShenquTabPageListener; addTabs selects it again, so a rebuilt view reopens the
     * last chosen tab while this fragment instance survives.
     */
    int mNavId = 0;
    ArrayList<LiveTabInfo> mMenuInfos = new ArrayList<>();

    public static ShenquFragment newInstance() {
        ShenquFragment pickSongFragment = new ShenquFragment();
        return pickSongFragment;
    }

    SimpleTitleBar titleBar;
    View newPublishFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shenqu_live_list, container, false);
        mPagerSliding = (PagerSlidingTabStrip) view.findViewById(R.id.live_detail_pager_group);
        mPager = (ViewPager) view.findViewById(2131231173);
        titleBar = (SimpleTitleBar) view.findViewById(R.id.title_bar);
        newPublishFlag = view.findViewById(R.id.new_publish_flag);
        // Each call rebuilds mMenuInfos with the three tabs, so a rebuilt view shows the same
        // tabs again.
        addTabs();
        // The reply arrives in onCheckShenquMyFollow and can only show the flag. Hiding it is left
        // to ShenquTabPageListener.
        reqCheckShenquMyFollow();
        return view;
    }

    /**
     * Only logs the state change after the base handling.
     */
    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState previousState,
                                     IConnectivityCore.ConnectivityState currentState) {
        super.onConnectivityChange(previousState, currentState);
        Logger.info(this, "onConnectivityChange previousState = "
                + previousState.name() + ", currentState = " + currentState.name());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dereferences titleBar and mPagerSliding, so it must run after onCreateView has found them.
     */
    public void addTabs() {
        titleBar.setTitle(getString(R.string.str_tab_shenqu_title));
        titleBar.setBackgroundResource(R.drawable.title_bar_bg);
        titleBar.setActionButton(R.drawable.gold_icon, new ShenquTitleClickListener(this));
        addDefaultTriggerView(titleBar.getActionView());
        mPagerSliding.initTabStyle();
        mPagerSliding.initIndicator();
        {
            LiveTabInfo info_hot = new LiveTabInfo();
            info_hot.tabName = getString(R.string.str_shenqu_list_hot);
            LiveTabInfo info_latest = new LiveTabInfo();
            info_latest.tabName = getString(R.string.str_shenqu_list_latest);
            LiveTabInfo info_my = new LiveTabInfo();
            info_my.tabName = getString(R.string.str_shenqu_list_my);

            mMenuInfos.clear();
            mMenuInfos.add(info_hot);
            mMenuInfos.add(info_latest);
            mMenuInfos.add(info_my);
        }

        // The adapter uses getChildFragmentManager, so the pages belong to this fragment.
        mAdapter = new ShenquFragment$ShenquPagerAdapter(getChildFragmentManager(), mMenuInfos);
        mPager.setAdapter(mAdapter);
        mPagerSliding.setViewPager(mPager);
        mPagerSliding.setOnPageChangeListener(mPageListener);
        mPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
        // Jumps to mNavId without animation; 0 opens the hot list.
        mPager.setCurrentItem(mNavId, false);
    }

    private ViewPager.OnPageChangeListener mPageListener = new ShenquTabPageListener(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void reqCheckShenquMyFollow() {
        Logger.info(this, "reqCheckShenquMyFollow");
        CoreManager.getCore(IShenquCore.class).reqCheckShenquMyFollow();
    }

    @Override
    public void onCheckShenquMyFollow(int resultCode, boolean needRefresh) {
        Logger.info(this,
                "onCheckShenquMyFollow result=%d,needRefresh=%s",
                resultCode, needRefresh);
        if(needRefresh) {
            newPublishFlag.setVisibility(View.VISIBLE);
        }
    }
}
