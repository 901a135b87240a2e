/*
 * Shows web pages behind a sliding tab strip, built from a list of TabNavigation entries. On a
 * fresh start it asks the photo core to loadAlbums, and the navigations arrive later through the
 * onSharpTabs callback, which stores them and calls addTabs. On recreation the saved list is
 * restored and addTabs runs right away. addTabs picks one navigation with PhotoCore.findDefaultTab
 * and makes a page for each of its tabs. FragmentPageListener writes the selected page into
 * mNavId, and addTabs reopens that page when it rebuilds.
 */
package com.yy.mobile.ui.sharpgirls;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.pager.ScrollEnabledViewPager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.live.gson.TabInfo;
import com.garvato.core.live.gson.TabNavigation;
import com.garvato.core.sharpgirl.IPhotoCore;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.sharpgirl.PhotoCore;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;

import java.util.ArrayList;
import java.util.List;

public class SharpTabFragment extends BaseFragment implements ISharpTabsClient {

    private ScrollEnabledViewPager mPager;
    ArrayList<TabNavigation> mInfos = new ArrayList<TabNavigation>();
    private WebPagerAdapter mAdapter;
    private PagerSlidingTabStrip mPagerSliding;
    private boolean mSaveInstance = false;
    /**
     * Page index to show after addTabs; it starts at 0 and FragmentPageListener updates it.
     */
    int mNavId = 0;
    private final OnPageChangeListener mPageListener = new FragmentPageListener(this);
    private int mCurrentIndex;

    private static final String SAVESTATE_TABS_INFO = "SAVESTATE_TABS_INFO";
    private static final String SAVESTATE_TABS_CURRENT_INDEX = "SAVESTATE_TABS_CURRENT_INDEX";
    private static final int OFFSCREEN_LIMIT = 2;

    public static SharpTabFragment newInstance() {
        return new SharpTabFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yysl_ui_fragment_sharptabs, container, false);
        mPagerSliding = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        mPager = (ScrollEnabledViewPager) view.findViewById(R.id.live_pager);
        // addTabs later lowers this to OFFSCREEN_LIMIT once an adapter is set.
        mPager.setOffscreenPageLimit(5);
        if (null != savedInstanceState) {
            mInfos = savedInstanceState.getParcelableArrayList(SAVESTATE_TABS_INFO);
            mCurrentIndex = savedInstanceState.getInt(SAVESTATE_TABS_CURRENT_INDEX, 0);
            mSaveInstance = true;
            addTabs();
        } else {
            CoreManager.getCore(IPhotoCore.class).loadAlbums();
        }
        return view;
    }

    @Override public void onConnectivityChange(
            ConnectivityState previousState,
            ConnectivityState currentState) {
        super.onConnectivityChange(previousState, currentState);
    }

    @Override public void onResume() {
        super.onResume();
    }

    public void addTabs() {
        if (CollectionUtils.isEmpty(mInfos)) {
            Logger2.info(this, "tabdev, addTabs mInfos should not be NULL");
            return;
        }
        // Only the tabs of the navigation returned here become pages; a null result or an empty
        // tab list leaves the pager as it was.
        TabNavigation info = PhotoCore.findDefaultTab(mInfos);
        if (null == info || CollectionUtils.isEmpty(info.tabs)) {
            Logger2.info(this, "tabdev, addTabs info = " + info);
            return;
        }

        mPagerSliding.resetTypeface();
        mPagerSliding.setTabBackgroundDefault();
        // One pink color is used for both the strip divider and the indicator.
        int deskTabColor = Color.parseColor("#FF659D");
        mPagerSliding.setDividerColor(deskTabColor);
        mPagerSliding.setIndicatorColor(deskTabColor);
        // The child fragment manager keeps the page fragments nested inside this fragment rather
        // than the activity.
        mAdapter = new WebPagerAdapter(getChildFragmentManager(), info.tabs);
        mPager.setAdapter(mAdapter);
        mPagerSliding.setViewPager(mPager);
        mPagerSliding.setOnPageChangeListener(mPageListener);
        mPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
        // Passing false jumps to the remembered page without animation.
        mPager.setCurrentItem(mNavId, false);
    }

    @Override
    public void onSharpTabs(int navId, List<TabNavigation> infos) {
        Logger2.error(this, "tabdev, onTabsInfo data = " + infos);
        // A null or empty list keeps the tabs already shown.
        if (null == infos || infos.size() <= 0) {
            return;
        }
        // The stored list is replaced wholesale before the tabs are rebuilt from it.
        this.mInfos.clear();
        this.mInfos.addAll(infos);
        addTabs();
    }

    @Override
    public void onSharpInfos(Object info) {

    }


    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(SAVESTATE_TABS_INFO, mInfos);
        // Stores the pager's current page under its own key next to the navigation list.
        outState.putInt(SAVESTATE_TABS_CURRENT_INDEX, mPager.getCurrentItem());
    }

    /**
     * 当webview网页开始拖动时调用, 禁止ViewPager左右滑动
     */
    public void onWebViewContentMoveStart() {
        Logger2.debug(this, "onWebViewContentMoveStart setPagingEnabled to false");
        mPager.disableScrolling();
    }

    /**
     * Makes one WebViewFragment per TabInfo from its actionUrl, and supplies each tabName as the
     * page title for the strip. It keeps its own copy of the tab list.
     */
    public static class WebPagerAdapter extends FixedFragmentStatePagerAdapter {

        private ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();

        public WebPagerAdapter(FragmentManager fm, List<TabInfo> tabInfos) {
            super(fm);
            if (null != tabInfos) {
                this.tabInfos.addAll(tabInfos);
            }
        }

        @Override public Fragment getItem(int position) {
            return WebViewFragment.newInstance(tabInfos.get(position).actionUrl);
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabInfos.get(position).tabName;
        }
    }
}
