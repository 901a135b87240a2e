/*
 * Shows a row of equal-width CheckedTextView tabs above a ViewPager of web pages, with one tab and
 * one page for each TabInfo passed in the SHARP_TABS intent extra. addTabs rebuilds both the tab
 * row and the pager adapter from mInfos. Tab clicks go to TabClickListener, and page changes go to
 * TabPageListener, which checks the tab whose position matches the selected page. These helpers
 * reach mTabs, mInfos and mPager through package access. mInfos is written into the saved-state
 * bundle and read back when the activity is recreated.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.duowan.mobile.utils.DebugLog;
import com.duowan.mobile.utils.ListUtils;
import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.ScreenUtils;
import com.garvato.core.live.gson.TabInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class SharpGirlsTabsActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put a parcelable ArrayList of TabInfo.
     */
    public static final String SHARP_TABS = "SHARP_TABS";
    LinearLayout mTabs;
    ArrayList<TabInfo> mInfos = new ArrayList<TabInfo>();
    ViewPager mPager;
    private WebPagerAdapter mAdapter;
    private View mBack;
    private final OnPageChangeListener mPageListener = new TabPageListener(this);
    private final View.OnClickListener mTabListener = new TabClickListener(this);

    private static final String SAVESTATE_TABS_INFO = "SAVESTATE_TABS_INFO";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garvato_ui_sharp_tabs);
        mTabs = (LinearLayout) findViewById(R.id.sharp_tabs);
        // A missing extra leaves mInfos empty, and addTabs then logs and returns without building
        // tabs.
        ArrayList<TabInfo> infos = getIntent().getParcelableArrayListExtra(SHARP_TABS);
        if (null != infos) {
            mInfos.addAll(infos);
        }
        mPager = (ViewPager) findViewById(R.id.live_pager);
        mPager.setOffscreenPageLimit(5);
        mBack = findViewById(R.id.title_bar_return_layout);
        mBack.setOnClickListener(new TabsBackClickListener(SharpGirlsTabsActivity.this));
        if (null != savedInstanceState) {
            // On recreation the saved list replaces whatever was copied from the intent.
            mInfos = savedInstanceState.getParcelableArrayList(SAVESTATE_TABS_INFO);
            addTabs();
        }
        addTabs();
    }

    @Override public void onResume() {
        super.onResume();
    }

    public void addTabs() {
        if (ListUtils.isEmpty(mInfos)) {
            DebugLog.error(this, "tabdev, addTabs mInfos should not be NULL");
            return;
        }
        // Clearing first lets addTabs run more than once without duplicating tabs or dividers.
        mTabs.removeAllViews();
        Point point = ScreenUtils.getScreenSize(this);
        float px = ScreenUtils.dp2px(20, this);
        // 屏幕宽度去掉两侧20dp后三等分
        int tabWidth = (int) ((point.x - 2 * px) / 3) - 10;
        int defaultIndex = 0;
        boolean isExistDefaultTab = false;
        for (int i = 0; i < mInfos.size(); ++i) {
            TabInfo info = mInfos.get(i);
            CheckedTextView tabView = new CheckedTextView(this);
            tabView.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            tabView.setGravity(Gravity.CENTER);
            tabView.setTag(info);
            tabView.setOnClickListener(mTabListener);
            tabView.setText(info.tabName);
            tabView.setPadding(0, 10, 0, 10);
            // The color state list is parsed again for each tab; if parsing fails, the trace is
            // printed and the tab keeps its default text color.
            XmlResourceParser xml = getResources().getXml(R.color.ui_yysl_tab_text_color);
            try {
                ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), xml);
                tabView.setTextColor(colorStateList);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Every defaultOpen tab is checked, but defaultIndex keeps the last such index, so the
            // pager opens on the last default tab.
            if (info.defaultOpen) {
                tabView.setChecked(true);
                defaultIndex = i;
                isExistDefaultTab = true;
            } else {
                tabView.setChecked(false);
            }
            View divider = null;
            // A divider follows the first tab and each middle tab but not the last. For three tabs
            // the children are tab, divider, tab, divider, tab, so a child index differs from a
            // page index; TabPageListener skips the dividers for this reason.
            if (0 == i) {
                divider = new View(this);
                divider.setLayoutParams(new LinearLayout.LayoutParams(3, ViewGroup.LayoutParams.MATCH_PARENT));
                divider.setBackgroundColor(getResources().getColor(R.color.ui_yysl_tab_divider));
                tabView.setBackgroundResource(R.drawable.checked_textview_background_left);
            } else if (i == mInfos.size() - 1) {
                tabView.setBackgroundResource(R.drawable.checked_textview_background_right);
            } else {
                divider = new View(this);
                divider.setLayoutParams(new LinearLayout.LayoutParams(3, ViewGroup.LayoutParams.MATCH_PARENT));
                divider.setBackgroundColor(getResources().getColor(R.color.ui_yysl_tab_divider));
                tabView.setBackgroundResource(R.drawable.checked_textview_background_middle);
            }

            mTabs.addView(tabView);
            if (null != divider) {
                mTabs.addView(divider);
            }
        }
        // The adapter copies mInfos, so later changes to mInfos do not reach the pager until
        // addTabs runs again.
        mAdapter = new WebPagerAdapter(getSupportFragmentManager(), mInfos);
        mPager.setAdapter(mAdapter);
        // Passing false jumps to the default page without the smooth-scroll animation.
        mPager.setCurrentItem(defaultIndex, false);
        mPager.setOnPageChangeListener(mPageListener);
        // With no default tab the pager stays on page 0. Child 0 is then always the first tab,
        // because each tab is added before its divider, so it is checked to match.
        if (!isExistDefaultTab) {
            if (null != mTabs.getChildAt(0) && mTabs.getChildAt(0) instanceof CheckedTextView) {
                ((CheckedTextView) mTabs.getChildAt(0)).setChecked(true);
            }
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(SAVESTATE_TABS_INFO, mInfos);
    }

    /**
     * Creates one WebViewFragment per TabInfo, loading that tab's actionUrl, and counts pages from
     * its own copy of the list.
     */
    public static class WebPagerAdapter extends FixedFragmentStatePagerAdapter {

        private ArrayList<TabInfo> infos = new ArrayList<TabInfo>();

        public WebPagerAdapter(FragmentManager fm, List<TabInfo> tabInfos) {
            super(fm);
            if (null != tabInfos) {
                infos.addAll(tabInfos);
            }
        }

        @Override public Fragment getItem(int position) {
            return WebViewFragment.newInstance(infos.get(position).actionUrl);
        }

        @Override
        public int getCount() {
            return infos.size();
        }
    }
}
