/*
 * Builds a pager of live-list pages, one per LiveTabInfo passed to newInstance, and links it to a
 * tab strip that shows the tabs' names. newInstance packs the list and the wanted id into the
 * arguments. onCreateView reads them back, attaches the adapter and then jumps, without animation,
 * to the first page whose id matches. Pages are made by the nested adapter through
 * SubPageLiveFragment.getInstance and live under the child fragment manager, so they belong to
 * this fragment.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;
import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.pager.PagerFragment;
import com.yy.mobile.ui.pager.SelectedViewPager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.garvato.core.live.gson.LiveTabInfo;

import java.util.ArrayList;

/**
 * A menu's sub tabs as a tab strip over a pager of live lists, opened at the sub tab with the
 * given id (the first one when no sub tab has it).
 */
public class SubPageContainerFragment extends BaseFragment {

	private static final String KEY_SUB_TABS = "key_sub_tabs";
	private static final String KEY_SUB_TAB_ID = "key_sub_tab_id";

	public static SubPageContainerFragment newInstance(ArrayList<LiveTabInfo> subTabs, int id) {
		SubPageContainerFragment fragment = new SubPageContainerFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList(KEY_SUB_TABS, subTabs);
		args.putInt(KEY_SUB_TAB_ID, id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sub_page_container, container, false);
		// The arguments are read without a null check, so the fragment must be created through
		// newInstance, and the list must not be null or subTabs.size() below throws.
		ArrayList<LiveTabInfo> subTabs = getArguments().getParcelableArrayList(KEY_SUB_TABS);
		int id = getArguments().getInt(KEY_SUB_TAB_ID);

		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pst_sub_tabs);
		tabStrip.setupTabs();
		tabStrip.setupIndicator();
		SelectedViewPager pager = (SelectedViewPager) view.findViewById(R.id.sub_viewpager);
		// The child fragment manager keeps the page fragments nested in this one, rather than in
		// the activity.
		pager.setAdapter(new SubTabPagerAdapter(getChildFragmentManager(), subTabs));
		tabStrip.setViewPager(pager);

		// The search stops at the first match. For tab ids 5, 8 and 12 with id 8, the pager opens
		// at position 1; with id 9 nothing matches and the pager stays at position 0.
		for (int i = 0; i < subTabs.size(); i++) {
			if (subTabs.get(i).id == id) {
				pager.setCurrentItem(i, false);
				break;
			}
		}
		return view;
	}

	private static class SubTabPagerAdapter extends FixedPageFragmentAdapter {

		private final ArrayList<LiveTabInfo> tabs;

		SubTabPagerAdapter(FragmentManager fm, ArrayList<LiveTabInfo> tabs) {
			super(fm);
			this.tabs = tabs;
		}

		@Override
		public PagerFragment getItem(int position) {
			// The page's position is passed along with its tab info, so each live list knows its
			// index in the pager.
			return SubPageLiveFragment.getInstance(tabs.get(position), position);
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
}
