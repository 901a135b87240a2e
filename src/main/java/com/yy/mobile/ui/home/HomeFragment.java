/*
 * Home list screen that renders BaseModule lists delivered to onGetHomeInfo. Client callbacks are
 * registered through CoreManager2 in onCreate and released in onDestroy. requestHomeData marks the
 * live core service visible and shows a loading state. Refresh results (useBizTicket true) rebuild
 * the list. Silent results compare their live items against mPreData and show a tip with the
 * change count. mData and mPreData survive recreation through the saved state. A single
 * mUpdateTimeTask is restarted 5 s out on every resume, pause and tip display.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ScrollPauseListener;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.BannerGallery;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.IHomeClient;
import com.garvato.core.live.ILiveCoreService;
import com.garvato.core.live.INotifyLoadClient;
import com.garvato.core.live.gson.BaseModule;
import com.garvato.core.live.gson.ChannelModule;
import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.core.live.gson.ModuleLiveItem;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements IHomeClient, INotifyLoadClient {

    private static final String DATA = "data";
    private static final String PRE_DATA = "pre_data";

    PullToRefreshListView mListView;
    TextView mClickRefresh;

    private HomePageAdapter mAdapter;
    /**
     * Copy of the modules last put into the adapter; it is what onSaveInstanceState stores under
     * DATA.
     */
    private ArrayList<BaseModule> mData = new ArrayList<BaseModule>();
    /**
     * Baseline that silent results are diffed against; onSaveInstanceState stores it under
     * PRE_DATA.
     */
    private ArrayList<BaseModule> mPreData = new ArrayList<BaseModule>();
    /**
     * True only between onCreateView issuing its own request and the next onResume. This stops the
     * first resume from sending a second request.
     */
    private boolean mCreateRequest;
    /**
     * False only on a fresh creation until the first onResume. Because of this,
     * resumeLoadNotRefresh runs on every resume except that first one.
     */
    private boolean mResumeLoad;

    Handler mHandler = new Handler();
    private Runnable mUpdateTimeTask;

    /**
     * Created once, so removeCallbacks in setHeadTipTimeTask and onDestroy always target the same
     * pending instance.
     */
    public HomeFragment() {
        mUpdateTimeTask = new HideClickRefreshRunnable(this);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManager2.registerClientInterfaces(this);
        mResumeLoad = savedInstanceState != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreManager2.unregisterAllClients(this);
        if (mUpdateTimeTask != null) {
            mHandler.removeCallbacks(mUpdateTimeTask);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        mListView = (PullToRefreshListView) view.findViewById(R.id.home_list);
        mListView.setOnRefreshListener(new HomePullRefreshListener(this));
        // Scroll events pass through ScrollPauseListener, built with the image loader, before
        // reaching HomeScrollListener.
        mListView.setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance(), new HomeScrollListener(this)));

        mClickRefresh = (TextView) view.findViewById(R.id.new_info_tip);
        mClickRefresh.setVisibility(View.GONE);
        mClickRefresh.setOnClickListener(new NewInfoRefreshClickListener(this));


        // Restoring replays the saved list as a refresh result with clearData false, so the
        // restored mPreData is kept rather than overwritten.
        if (savedInstanceState != null) {
            ArrayList<BaseModule> datas = savedInstanceState.getParcelableArrayList(DATA);
            mPreData = savedInstanceState.getParcelableArrayList(PRE_DATA);
            onGetHomeInfo(0, datas, true, false);
        } else {
            mCreateRequest = true;
            requestHomeData(view);
        }
        Logger2.debug(this, "devuser, fragment onCreateView, savedInstancestate = " + savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(DATA, mData);
        outState.putParcelableArrayList(PRE_DATA, mPreData);
    }

    @Override
    public void onResume() {
        super.onResume();

        View banner = getActivity().findViewById(R.id.banner_layout);
        if (banner != null && banner instanceof BannerGallery) {
            ((BannerGallery)banner).start();
        }

        // Trace on a fresh create: onCreateView sets mCreateRequest and requests data. The first
        // onResume skips the request and clears the flag. A later resume with an empty adapter
        // then requests again.
        if (!mCreateRequest && noData()) {
            requestHomeData(getView());
        }
        mCreateRequest = false;
        if (mResumeLoad)
            resumeLoadNotRefresh ();
        mResumeLoad = true;
        setHeadTipTimeTask();
    }

    @Override
    public void onPageScrollComplete (int curPage) {
        super.onPageScrollComplete(curPage);
        resumeLoadNotRefresh ();
    }

    private void resumeLoadNotRefresh () {
        CoreManager.getCore(ILiveCoreService.class).setVisible(false);
    }

    final void requestHomeData(View view) {
        hideNewInfoRefresh();
        CoreManager.getCore(ILiveCoreService.class).setVisible(true);
        showLoading(view, 0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any pull-to-refresh indicator still showing when the screen leaves.
        mListView.onRefreshComplete();

        View banner = getActivity().findViewById(R.id.banner_layout);
        if (banner != null && banner instanceof BannerGallery) {
            ((BannerGallery)banner).stop();
        }
        setHeadTipTimeTask();
    }


    /**
     * Reports empty whenever no adapter exists yet or the list has none attached. Otherwise it
     * reports whether the adapter's items are empty.
     */
    private boolean noData() {
        return (mAdapter != null
                    && mListView.getRefreshableView().getAdapter() != null
                    ? CollectionUtils.isEmpty(mAdapter.getItems())
                    : true
        );
    }

    @Override
    public void onGetMenuInfos(List<LiveTabInfo> menuInfos, List<LiveTabInfo> moreMenuInfos) {

    }

    /**
     * Flattens the liveList of every ChannelModule into one list; other module types are skipped.
     * A null or empty input gives an empty list.
     */
    private List<ModuleLiveItem> getLiveInfos (List<BaseModule> modules) {
        List<ModuleLiveItem> items = new ArrayList<ModuleLiveItem>();
        if (!CollectionUtils.isEmpty(modules)) {
            for (BaseModule module : modules) {
                if (module instanceof ChannelModule) {
                    items.addAll(((ChannelModule) module).liveList);
                }
            }
        }
        return items;
    }

    final void hideNewInfoRefresh() {
        mClickRefresh.setVisibility(View.GONE);
    }

    private void showNewInfoRefresh() {
        mClickRefresh.setVisibility(View.VISIBLE);
        setHeadTipTimeTask();
    }

    /**
     * Two paths depend on useBizTicket: true rebuilds the list from a first-page result, false
     * only diffs against mPreData. clearData only decides whether a refresh result becomes the new
     * baseline.
     */
    public void onGetHomeInfo(int startPos, ArrayList<BaseModule> homes, boolean useBizTicket, boolean clearData) {
        Logger2.error(this, "devuser, home page data = " + homes + ", refresh = " + useBizTicket + ", setPreData = " + clearData);

        boolean isDataEmpty = CollectionUtils.isEmpty(homes);
        hideStatus();
        // Posted on every callback, whichever branch follows.
        mHandler.postDelayed(new ListUpdateRunnable(this), 500);
        if (!useBizTicket) {
            // 对于第一页只做比较，如果不同显示刷新提示，更新列表留待下拉刷新
            if (startPos == 0 && !isDataEmpty) {
                List<ModuleLiveItem> infos = getLiveInfos(homes);
                List<ModuleLiveItem> existed = getLiveInfos(mPreData);
                // The count is shown only when both sides have live items. For example, if
                // subtract returns 3 items, the tip text carries 3.
                if (!CollectionUtils.isEmpty(infos) && !CollectionUtils.isEmpty(existed)) {
                    List<ModuleLiveItem> difference = CollectionUtils.subtract(infos, existed);
                    int changeCount = difference.size();
                    if (changeCount > 0) {
                        mClickRefresh.setText("有 " + changeCount + " 个直播更新，请点击刷新");
                        Logger2.error(this, "devuser, home datachanged, diff = " + changeCount);
                        showNewInfoRefresh();
                    } else {
                        Logger2.error(this, "devuser, home no change");
                    }
                    // Moves the baseline only when both lists were non-empty, so a silent result
                    // never sets the first baseline.
                    mPreData = homes;
                }
            } else {
                // 非第一页或无数据
                showReload();
            }
        } else {
            // A clearData of false, as on the restore path, leaves the existing baseline
            // untouched.
            if (homes != null && !CollectionUtils.isEmpty(homes) && clearData) {
                mPreData = homes;
            }
            if (startPos == 0 && !isDataEmpty) {
                mData.clear();
                mData.addAll(homes);
                // A new adapter is built on each successful first-page refresh rather than
                // updating the old one.
                mAdapter = new HomePageAdapter(getActivity());
                mAdapter.setData(homes);
                mListView.setAdapter(mAdapter);
                mListView.getRefreshableView().setSelector(R.drawable.home_item_selected_bg);
                CoreManager.getCore(HiidoStatisticApi.class).reportEventOnce(CoreManager.getCore(IAuthCore.class).getUserId(), "HomeSucceed");
            } else {
                // When the list already shows data, an empty or non-first-page refresh only shows
                // a network toast and keeps the list.
                if (mAdapter != null && !CollectionUtils.isEmpty(mAdapter.getData())) {
                    checkNetToast();
                } else {
                    showReload();
                }
            }
        }
    }

    @Override
    public void onGetHomeInfo(int startPos, ArrayList<BaseModule> homes, boolean useBizTicket) {
        // This form of the callback always passes clearData true, so each refresh result with data
        // becomes the new baseline.
        onGetHomeInfo(startPos, homes, useBizTicket, true);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new RequestHomeDataClickListener(this);
    }

    @Override
    public void onNotifyLoad(boolean resumeLoadNeedBizTicket) {
        // A false flag leaves the service's visibility unchanged.
        if (resumeLoadNeedBizTicket){
            CoreManager.getCore(ILiveCoreService.class).setVisible(false);
        }
    }

    /**
     * Removing before posting keeps at most one pending copy, and restarts the 5 s countdown from
     * now.
     */
    private void setHeadTipTimeTask (){
        if (mUpdateTimeTask != null) {
            mHandler.removeCallbacks(mUpdateTimeTask);
        }
        mHandler.postDelayed(mUpdateTimeTask, 5000);
    }
}
