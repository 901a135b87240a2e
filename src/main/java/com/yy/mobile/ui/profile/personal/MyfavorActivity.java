/*
 * Shows three tab pages in a ViewPager driven by a sliding tab strip: MyChannelFragment,
 * FavorChannelFragment and LatestAccessFragment, each built by FavPagerAdapter from its index.
 * onCreate builds the LiveTabInfo list that supplies the tab labels and picks the start page. Each
 * page selection reports a statistics event that names the chosen tab, together with the current
 * user id.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.ArrayList;

public class MyfavorActivity extends BaseActivity {

    public static final String TAG_SONG_FRAGMENT = "favor_song_fragment";
    public static final String TAG_CHANNEL_FRAGMENT = "favor_channel_fragment";
    /**
     * With three pages, keeping two pages on each side of the current one keeps every page alive
     * while swiping.
     */
    private static final int OFFSCREEN_LIMIT = 2;

    private SimpleTitleBar mTitleBar;

    private RadioGroup mTabRaidoGroup;
    private Fragment lastFragment;

    /**
     * Index of the selected page; onPageSelected sets it, and onCreate forces it to 2 for a
     * logged-out user before the first setCurrentItem.
     */
    int mNavId = 0;

    ArrayList<LiveTabInfo> mMenuInfos = new ArrayList<LiveTabInfo>();

    private PagerSlidingTabStrip mPagerSliding;
    private ViewPager mPager;
    private FavPagerAdapter mAdapter;

    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Ignores positions that have no tab entry, so mNavId never points past the list.
            if (mMenuInfos == null || mMenuInfos.size() <= position) {
                return;
            }
            mNavId = position;
            // Event labels per index: 0 MyChannel, 1 MyFavor, 2 Recently, all under the MyChannel
            // event id.
            if (position == 0) {
                CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "MyChannel","MyChannel");
            }else if (position == 1) {
                CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "MyChannel","MyFavor");
            }else if (position==2){
                CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "MyChannel","Recently");
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfavor);
        initTitleBar();

        mPagerSliding = (PagerSlidingTabStrip) findViewById(R.id.home_tabs);
        mPager = (ViewPager) findViewById(R.id.home_pager);

        LiveTabInfo fInfo = new LiveTabInfo();
        fInfo.tabName = "\u6211\u7684\u9891\u9053";
        LiveTabInfo sInfo = new LiveTabInfo();
        sInfo.tabName = "\u6211\u7684\u6536\u85cf";
        LiveTabInfo thInfo = new LiveTabInfo();
        thInfo.tabName = "\u6700\u8fd1\u8bbf\u95ee";
        mMenuInfos.add(fInfo);
        mMenuInfos.add(sInfo);
        mMenuInfos.add(thInfo);

        // The adapter copies the list, so tabs added to mMenuInfos after this line would not show
        // up.
        mAdapter = new FavPagerAdapter(getSupportFragmentManager(), mMenuInfos);
        mPager.setAdapter(mAdapter);
        mPagerSliding.setViewPager(mPager);
        mPagerSliding.setOnPageChangeListener(mPageListener);
        mPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);

        // Logged-out users open on the third page, LatestAccessFragment; the jump below is made
        // without animation.
        if (!isLogined()) {
            mNavId = 2;
        }

        mPager.setCurrentItem(mNavId, false);

    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle("\u6211\u7684\u9891\u9053");
        mTitleBar.setLeftImageButton(R.drawable.bt_back, new MyfavorBackClickListener(this));
        SubManager.getInstance().creatSubFragment(this);
        mTitleBar.setRightImageButton(R.drawable.icon_sub, new MyfavorSubClickListener(this));

        addDefaultTriggerView(mTitleBar.getRightView());
    }

    public static class FavPagerAdapter extends FixedFragmentStatePagerAdapter {

        private ArrayList<LiveTabInfo> menuInfos;

        /**
         * A null list yields an adapter with no pages.
         */
        public FavPagerAdapter(FragmentManager fm, ArrayList<LiveTabInfo> menuInfo) {
            super(fm);
            menuInfos = new ArrayList<LiveTabInfo>();
            if (menuInfo != null) {
                menuInfos.addAll(menuInfo);
            }
        }

        @Override
        public Fragment getItem(int i) {
            // Each call builds a new fragment. Indices above 2 get null, so the tab list has to
            // stay at three entries to match getCount.
            if (i == 0) {
                return MyChannelFragment.newInstance();
            } else if (i == 1) {
                return FavorChannelFragment.newInstance();
            } else if (i == 2) {
                return new LatestAccessFragment();
            }

            return null;
        }

        @Override
        public CharSequence getPageTitle (int i){
            return menuInfos.get(i).tabName;
        }

        @Override
        public int getCount () {
            return menuInfos.size();
        }

    }
}
