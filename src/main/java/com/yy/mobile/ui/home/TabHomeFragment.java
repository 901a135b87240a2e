/*
 * Shows the home tab as a pull-to-refresh list of banners, coloured text links and channel
 * modules. The fragment registers with the core for the three LiveCore callbacks in onCreate and
 * unregisters in onDestroy. Each callback copies a successful result into its field and hands it
 * to the adapter. onSaveInstanceState stores those fields, and onCreateView restores them; on a
 * fresh start it requests all three instead. onResume asks again, passing each request whether the
 * adapter's data for it is empty. Banner auto-scroll starts in onResume and stops in onPause.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore;
import com.garvato.core.live.gson.BannerInfo;
import com.garvato.core.live.gson.ChannelModule;
import com.garvato.core.live.gson.ColorTextInfo;
import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.core.live.gson.ModuleLiveItem;

import java.util.ArrayList;
import java.util.List;

public class TabHomeFragment extends BaseFragment implements LiveCore.IHomeLiveClient {

	/**
	 * Bundle keys for the three lists saved in onSaveInstanceState and read back in onCreateView.
	 */
	private static final String BANNER_INFOS = "banner_infos";
	private static final String HOME_PAGE_INFOS = "home_page_infos";
	private static final String HYPER_TEXT_INFOS = "hyper_infos";

	public static final String FRAGMENT_TAG = "FRAGMENT_TAG";
	public static final String TAB_INFO = "TAB_INFO";

	public static TabHomeFragment newInstance() {
		return new TabHomeFragment();
	}

	private HomeAdapter mAdapter;
	PullToRefreshListView mListView;
	/**
	 * Latest results kept for saving state. Each successful callback replaces the list with a new
	 * copy instead of editing the old one.
	 */
	private ArrayList<BannerInfo> mBannerInfos = new ArrayList<BannerInfo>();
	private ArrayList<ChannelModule> mHomePageInfos = new ArrayList<ChannelModule>();
	private ArrayList<ColorTextInfo> mHypers = new ArrayList<ColorTextInfo>();
	private Fragment mStatusFragment;

	@Override
	public void onCreate(Bundle saveInstanceState) {
		Logger2.info(this, "homedev, TabHomeFragment onCreate");
		super.onCreate(saveInstanceState);
		// Registration lets LiveCore deliver the home, banner and hyper text callbacks; it is
		// paired with unregisterAllClients in onDestroy.
		CoreManager2.registerClientInterfaces(this);
	}

	@Override
	public void onDestroy() {
		 super.onDestroy();
		CoreManager2.unregisterAllClients(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.module_fragment_home, container, false);
		mListView = (PullToRefreshListView) v.findViewById(R.id.home_listView);

		mAdapter = new HomeAdapter(getActivity(), getChildFragmentManager());
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(new PullToRefreshListener(this));

		// onSaveInstanceState writes all three keys, so a restored fragment refills the adapter
		// from the bundle without sending any requests.
		if (savedInstanceState != null) {
			mBannerInfos = savedInstanceState.getParcelableArrayList(BANNER_INFOS);
			mHypers = savedInstanceState.getParcelableArrayList(HYPER_TEXT_INFOS);
			mHomePageInfos = savedInstanceState.getParcelableArrayList(HOME_PAGE_INFOS);
			mAdapter.setData(mBannerInfos, mHypers, mHomePageInfos);

		} else {
			// 第一次进来
			LiveCore.getInstance().requestHomePageLive(true);
			LiveCore.getInstance().requestBannerInfo(true);
			LiveCore.getInstance().requestHyperInfo(true);
		}

		return v;
	}

	/**
	 * Builds three BannerInfo entries with blank thumbnails.
	 */
	private List<BannerInfo> generateTestBannerData() {
		List<BannerInfo> bannerInfos = new ArrayList<BannerInfo>();
		BannerInfo info1 = new BannerInfo();
		info1.thumb = "";
		bannerInfos.add(info1);

		BannerInfo info2 = new BannerInfo();
		info2.thumb = "";
		bannerInfos.add(info2);

		BannerInfo info3 = new BannerInfo();
		info3.thumb = "";
		bannerInfos.add(info3);

		return bannerInfos;
	}

	/**
	 * Builds two modules of four items each. All items in a module share one sid and use ssid 0.
	 */
	private List<ChannelModule> generateTestLiveData() {
		List<ChannelModule> channelModules = new ArrayList<ChannelModule>();

		ChannelModule channelModule1 = new ChannelModule();

		channelModule1.moduleName = "模块A";
		ModuleLiveItem item = new ModuleLiveItem();
		item.liveName = "表演1";
		item.sid = 2490;
		item.ssid = 0;
		channelModule1.liveList.add(item);

		ModuleLiveItem item2 = new ModuleLiveItem();
		item2.liveName = "表演2";
		item2.sid = 2490;
		item2.ssid = 0;
		channelModule1.liveList.add(item2);

		ModuleLiveItem item3 = new ModuleLiveItem();
		item3.liveName = "表演3";
		item3.sid = 2490;
		item3.ssid = 0;
		channelModule1.liveList.add(item3);

		ModuleLiveItem item4 = new ModuleLiveItem();
		item4.liveName = "表演4";
		item4.sid = 2490;
		item4.ssid = 0;
		channelModule1.liveList.add(item4);

		channelModules.add(channelModule1);

		ChannelModule channelModule2 = new ChannelModule();
		channelModule2.moduleName = "模块B";

		ModuleLiveItem item5 = new ModuleLiveItem();
		item5.liveName = "表演5";
		item5.sid = 2080;
		item5.ssid = 0;
		channelModule2.liveList.add(item5);

		ModuleLiveItem item6 = new ModuleLiveItem();
		item6.liveName = "表演6";
		item6.sid = 2080;
		item6.ssid = 0;
		channelModule2.liveList.add(item6);

		ModuleLiveItem item7 = new ModuleLiveItem();
		item7.liveName = "表演7";
		item7.sid = 2080;
		item7.ssid = 0;
		channelModule2.liveList.add(item7);

		ModuleLiveItem item8 = new ModuleLiveItem();
		item8.liveName = "表演8";
		item8.sid = 2080;
		item8.ssid = 0;
		channelModule2.liveList.add(item8);

		channelModules.add(channelModule2);

		return channelModules;
	}





	@Override
	public void onPause() {
		super.onPause();
		// Ends any pull-to-refresh indicator still running, so it does not remain visible after
		// the pause.
		mListView.onRefreshComplete();
		if(mAdapter != null) {
			mAdapter.stopBannerScroll();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(BANNER_INFOS, mBannerInfos);
		outState.putParcelableArrayList(HOME_PAGE_INFOS, mHomePageInfos);
		outState.putParcelableArrayList(HYPER_TEXT_INFOS, mHypers);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each request is flagged with whether its data is missing. Because the non-short-circuit
		// & is used, all three requests are always sent, and the loading view shows only when all
		// three return true. For example, if requestBannerInfo returns false, the other two are
		// still called but no loading view appears.
		mAdapter.refresh();
		boolean isLiveDateEmpty=mAdapter.getLiveData()==null || mAdapter.getLiveData().size()<=0;
		boolean isBannerEmpty=mAdapter.getBannerData()==null ||  mAdapter.getBannerData().size()<=0;
		boolean isHyperTextEmpty=mAdapter.getHyperTextData()==null ||  mAdapter.getHyperTextData().size()<=0;
		if (LiveCore.getInstance().requestHomePageLive(isLiveDateEmpty) & LiveCore.getInstance().requestBannerInfo(isBannerEmpty) & LiveCore.getInstance().requestHyperInfo(isHyperTextEmpty) ) {
			showLoading(0, 0);
		}
		 if (mAdapter != null) {
			 mAdapter.startBannerScroll();
		 }
	}

	private void showStatus() {
		// The reload view appears only when the adapter has at most one item (null counts as
		// none), so a failed refresh over a filled list leaves the list in place.
		if (mAdapter.getItems() == null || mAdapter.getItems().size() <= 1) {
			showReload(0, 0);
		}
	}

	private void updatePushMessageStatus() {
		mAdapter.refresh();
	}


	@Override
	public void onHomePageLive(int resultCode, List<ChannelModule> liveList) {
		Logger2.error(this, "homedev, liveList = " + liveList);
		// The status view and the refresh indicator are cleared for every result. A success with
		// an empty list keeps the previous modules, and a failure falls back to showStatus.
		hideStatus();
		mListView.onRefreshComplete();
		if (resultCode == 0 && !CollectionUtils.isEmpty(liveList)) {
			mHomePageInfos = new ArrayList<ChannelModule>();
			mHomePageInfos.addAll(liveList);
			mAdapter.setLiveData(mHomePageInfos);
		} else if (resultCode != 0) {
			showStatus();
		}
	}

	@Override
	public void onBannerInfo(int resultCode, List<BannerInfo> bannerInfos) {
		Logger2.error(this, "homedev, code = " + resultCode + ", data = " + bannerInfos);
		// Unlike onHomePageLive, the status view is hidden only when the banner request succeeds
		// with data.
		if (resultCode == 0 && !CollectionUtils.isEmpty(bannerInfos)) {
			hideStatus();
			mBannerInfos = new ArrayList<BannerInfo>();
			mBannerInfos.addAll(bannerInfos);
			mAdapter.setBannerData(mBannerInfos);
		} else if (resultCode != 0) {
			showStatus();
		}
	}

	@Override
	public void onHyperInfo(int resultCode, List<ColorTextInfo> infos) {
		Logger2.error(this, "homedev, onHyperTextInfo code = " + resultCode + ", data = " + infos);
		// Only null is rejected here, so a successful empty list clears the text links. The
		// adapter receives the callback's list, while mHypers holds a copy of it for saving.
		if (resultCode == 0 && infos != null) {
			hideStatus();
			mHypers = new ArrayList<ColorTextInfo>();
			mHypers.addAll(infos);
			mAdapter.setHyperTextData(infos);
		} else if (resultCode != 0) {
			showStatus();
		}
	}

	@Override
	public void onMenuInfos(int resultCode, List<LiveTabInfo> tabInfos) {

	}
}
