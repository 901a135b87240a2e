/*
 * Hosts three chat pages, messages, friends and groups, in a pager linked to a tab strip whose
 * tabs draw a title and a red dot from the mTabInfos list. onCreate fills mTabInfos before setting
 * the adapter, because getCount and the tab views read it. It then selects the starting page from
 * the intent, attaches the search fragment and registers mTipClient. onNewIntent reselects the
 * page for a new intent. Each onResume asks ImMineMessageCore for the unread tip count, and
 * mTipClient turns the answer into the message tab's red dot and redraws the strip. The client is
 * removed again in onDestroy.
 */
package com.yy.mobile.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.TabViewProvider;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.AbstractIMineMessageClient;
import com.garvato.core.im.IMineMessageClient;
import com.garvato.core.im.ImMineMessageCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: the message, friend and group lists as three tabs, with the search panel above them.
 * The tab comes from key_navid (page index) or MY_CHAT_TAB_ID (tab name).
 */
public class MyChatActivity extends BaseActivity {
	/**
	 * Holds a page index from 0 to 2; when the extra is absent, selectTab treats it as -1 and
	 * picks no page by index.
	 */
	public static final String KEY_NAV_ID = "key_navid";
	public static final String KEY_TAB_ID = "MY_CHAT_TAB_ID";

	/**
	 * Tab names MY_CHAT_TAB_ID may carry, in page order.
	 */
	static final String[] TAB_IDS = {"Message", "Friend", "Group"};
	/**
	 * These titles follow the same order as TAB_IDS, and their count sets the number of tab infos
	 * and therefore the number of pages.
	 */
	static final String[] TAB_TITLES = {"消息", "好友", "群组"};

	ViewPager mPager;
	PagerSlidingTabStrip mTabStrip;
	/**
	 * This list is shared by the adapter, which reads titles and dots from it, and by mTipClient,
	 * which changes entry 0.
	 */
	final List<MyChatRedDotInfo> mTabInfos = new ArrayList<MyChatRedDotInfo>();

	private IMineMessageClient mTipClient = new AbstractIMineMessageClient() {
		@Override
		public void onQuestQueryAllMineMessageTipCount(long count, int result) {
			// The message tab shows a red dot while any message is unread.
			boolean unread = count > 0;
			// Only a successful result changes the dot, and the strip is redrawn only when the
			// dot's state actually flips. For example, a count of 3 while the dot is already shown
			// does nothing.
			if (result == 0 && mTabInfos.get(0).isRedDot != unread) {
				mTabInfos.get(0).isRedDot = unread;
				mTabStrip.populateTabStrip();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_chat);
		initTitleBar();

		for (String title : TAB_TITLES) {
			MyChatRedDotInfo info = new MyChatRedDotInfo(this);
			info.tabName = title;
			mTabInfos.add(info);
		}
		mPager = (ViewPager) findViewById(R.id.my_chat_pager);
		mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.my_chat_tabs);
		mPager.setAdapter(new MyChatPagerAdapter(getSupportFragmentManager()));
		// With a limit of 2, all three pages are kept alive, so switching tabs never recreates a
		// list.
		mPager.setOffscreenPageLimit(TAB_IDS.length - 1);
		mTabStrip.setTabWidthProvider(new MyChatTextSizeProvider(this));
		mTabStrip.setTabStyleListener(new MyChatSelectionStyler(this));
		mTabStrip.setViewPager(mPager);
		// The page is chosen only after the pager is fully set up, so setCurrentItem also moves
		// the tab strip.
		selectTab(getIntent());

		// Added now so the friend and group lists find it attached when their search opens.
		SearchFragmentManager.findOrCreateSearchFragment(this);
		// This registration is paired with the removal in onDestroy.
		CoreManager2.addClient(IMineMessageClient.class, mTipClient);
	}

	private void initTitleBar() {
		SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("我的消息");
		titleBar.setLeftButton(R.drawable.title_bar_left_btn, new MyChatCloseListener(this));
		// The subscription drawer is added before the right button is wired, so the toggle
		// listener can find it when tapped.
		SubManager.getInstance().creatSubFragment(this);
		titleBar.setRightButton(R.drawable.title_bar_sub_btn, new MyChatSubToggleListener(this));
		addDefaultTriggerView(titleBar.getView());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets later getIntent calls see the new extras as well.
		setIntent(intent);
		selectTab(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The count is asked for on every resume; mTipClient applies the answer.
		CoreManager.getCore(ImMineMessageCore.class).requestQueryAllMineMessageTipCount();
	}

	@Override
	protected void onDestroy() {
		CoreManager2.removeClient(IMineMessageClient.class, mTipClient);
		super.onDestroy();
	}

	/**
	 * A known tab name wins over the page index; anything else keeps the current page.
	 */
	private void selectTab(Intent intent) {
		// Start from the index extra, then let a known tab name override it. For example,
		// key_navid 2 with MY_CHAT_TAB_ID "Friend" gives page 1; an unknown name with key_navid 5
		// fails the range check, so the current page is kept.
		int page = intent.getIntExtra(KEY_NAV_ID, -1);
		String tabId = intent.getStringExtra(KEY_TAB_ID);
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i].equals(tabId)) {
				page = i;
			}
		}
		if (page >= 0 && page < TAB_IDS.length) {
			mPager.setCurrentItem(page, false);
		}
	}

	/**
	 * The pages in TAB_IDS order; each tab is a title with a red dot.
	 */
	final class MyChatPagerAdapter extends FixedFragmentStatePagerAdapter implements TabViewProvider {

		MyChatPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Only 0 and 1 are tested, so every other position gets the group list.
			if (position == 0) {
				return new MyMessageFragment();
			} else if (position == 1) {
				return new MyFriendListFragment();
			}
			return new MyGroupListFragment();
		}

		@Override
		public int getCount() {
			return mTabInfos.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTabInfos.get(position).tabName;
		}

		@Override
		public View getTabView(int position) {
			// The view is inflated with no parent, so it is built for the tab strip to place.
			View tab = LayoutInflater.from(MyChatActivity.this).inflate(R.layout.item_my_chat_tab, null);
			((TextView) tab.findViewById(R.id.message_tip)).setText(mTabInfos.get(position).tabName);
			// The dot is read from isRedDot each time a tab view is built, so a flag changed by
			// mTipClient shows up on the next build.
			tab.findViewById(R.id.redDot).setVisibility(mTabInfos.get(position).isRedDot ? View.VISIBLE : View.GONE);
			return tab;
		}
	}
}
