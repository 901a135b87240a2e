/*
 * Shows shenqu works published by topMicUid in a pull-to-refresh list. topMicUid is read from the
 * channel core at creation and replaced when onQueryTopMicInfo delivers mic info. Each query sent
 * by reqQueryShenquList also arms a 6 s WorksRefreshTask on hideLoadingHandler, which a matching
 * onQueryShenquPublishedList cancels; results for any other uid are ignored. With uid 0 at view
 * creation, no query is made and only the 6 s task is armed.
 */
package com.yy.mobile.ui.channel;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.shenqu.ShenquBaseFragment;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.channel.micinfo.IChannelMicClient;
import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.List;

public class WorksFragment extends ShenquBaseFragment implements IChannelMicClient {

	PullToRefreshListView mListView;
	WorksAdapter mAdapter;

	private TextView moreWorks;

	/**
	 * The uid whose works are listed; when it is 0, onCreateView only arms the timeout task.
	 */
	long topMicUid;

	/**
	 * Created lazily by showListStatusForTimeout and set back to null by hideListStatus together
	 * with hideLoadingCb; non-null means a timeout task may be pending.
	 */
	private Handler hideLoadingHandler;
	private Runnable hideLoadingCb;

	public static WorksFragment newInstance() {
		WorksFragment fragment = new WorksFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topMicUid = CoreManager.getCore(IChannelCore.class).getCurrentTopMicId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_video_screen_works, container,
				false);
		initListView(root);

		moreWorks = (TextView) root.findViewById(R.id.text_works);
		moreWorks.setOnClickListener(new TopMicClickListener(this));

		// Without a network, the reload view is shown, and no query or timeout is set up.
		if (isNetworkAvailable()) {
			showLoading(root);
			if (topMicUid != 0) {
				reqQueryShenquList();
			} else {
				showListStatusForTimeout();
			}
		} else {
			showReload(root, 0, 0);
		}
		return root;
	}

	private void initListView(View root) {
		mListView = (PullToRefreshListView) root
				.findViewById(R.id.pull_refresh_list);
		// Only pull-from-start is enabled, and the list stays scrollable while it refreshes.
		mListView.setMode(Mode.PULL_FROM_START);
		mListView.setScrollingWhileRefreshingEnabled(true);
		mAdapter = new WorksAdapter(this, getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(new WorksRefreshListener(this));
	}

	@Override
	public void onQueryShenquPublishedList(long uid, long ret,
			List<ShenquProtocol.ShenquDetailMarshall> shenqus, boolean hasMore) {
		// Replies for another uid, such as a query sent before topMicUid changed, are dropped.
		if (topMicUid == uid) {
			Logger2.info(this, "onQueryShenquPublishedList result=%d,size=%d,isEnd=%s", ret, shenqus.size(), hasMore);
			hideListStatus();
			// Only results with at most one item enter this block, and the adapter's items are
			// replaced rather than appended to.
			if (ListUtils.isEmpty(shenqus) || shenqus.size() <= 1) {
				mAdapter.getItems().clear();
				mAdapter.getItems().addAll(shenqus);
				mAdapter.notifyDataSetChanged();
				mListView.onRefreshComplete();
				// A nonzero ret counts as a failure and shows the reload view; ret 0 with an empty
				// list shows the works_no_data message.
				if (ret != 0) {
					showReload();
				} else if (ListUtils.isEmpty(mAdapter.getItems())) {
					showNoData(getView(), 0, R.string.works_no_data);
				}
			}
		}
	}

	private void hideListStatus() {
		hideStatus();
		// The null check makes this a no-op when no timeout task was armed or it was already
		// cleared.
		if (hideLoadingHandler != null) {
			hideLoadingHandler.removeCallbacks(hideLoadingCb);
			hideLoadingHandler = null;
			hideLoadingCb = null;
		}
	}

	@Override
	public OnClickListener getLoadListener() {
		return new WorksReloadClickListener(this);
	}

	private void showListStatusForTimeout() {
		// The handler and task are created once and reused. Re-arming removes the pending run
		// first, so only one fires, 6000 ms after the latest call.
		if (hideLoadingHandler == null) {
			hideLoadingHandler = new Handler();
			hideLoadingCb = new WorksRefreshTask(this);
		} else {
			hideLoadingHandler.removeCallbacks(hideLoadingCb);
		}
		hideLoadingHandler.postDelayed(hideLoadingCb, 6000);
	}

	final void reqQueryShenquList() {
		Logger2.info(this, "reqQueryShenquList=" + topMicUid);
		if (isNetworkAvailable()) {
			CoreManager2.getCore(IShenquCore.class).reqQueryShenquPublishedList(topMicUid, 1, 1);
			// Every query sent arms a fresh 6 s timeout.
			showListStatusForTimeout();
		} else {
			showReload();
			// Without a network, WorksStopRefreshTask is posted 500 ms later on a new Handler,
			// after the reload view is shown.
			new Handler().postDelayed(new WorksStopRefreshTask(this), 500);
		}
	}

	@Override
	public void onMicQueueChanged(long uid, long topMicId, MicInfo queue) {
	}

	@Override
	public void onQueryTopMicInfo(long topMicId, long onTop, MicInfo topMicInfo) {
		// A null topMicInfo keeps the previous uid and sends no query.
		if (topMicInfo != null) {
			topMicUid = topMicInfo.getUid();
			Logger2.info(this, "onQueryTopMicInfo=" + topMicUid);
			showLoading();
			reqQueryShenquList();
		}
	}

}
