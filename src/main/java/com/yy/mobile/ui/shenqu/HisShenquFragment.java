/*
 * Shows one anchor's published shenqu items in a pull-to-refresh list. The anchor id comes from
 * the arguments built by newInstance, or from saved state when the fragment is re-created.
 * Creating the view queries the shenqu core and starts a 4-second timeout. onQueryAnthorShenquList
 * then fills the adapter, shows an empty or reload state, or ignores a reply meant for another
 * anchor. The timeout handler and its runnable are created lazily and shared by the query path and
 * the reply path.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.R;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

/*
 * 他发布的神曲
 */
public class HisShenquFragment extends ShenquBaseFragment {

	/**
	 * newInstance, onCreateView and onSaveInstanceState all use this Bundle key, so the id
	 * survives re-creation.
	 */
	private static final String EXTRA_ANTHOR_ID = "extra_anthor_id";
	private ShenquDetailAdapter mAdapter;
	private long anthorId;

	public static HisShenquFragment newInstance(long anchorId) {
		Bundle args = new Bundle();
		args.putLong(EXTRA_ANTHOR_ID, anchorId);
		HisShenquFragment fragment = new HisShenquFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_common_listview, container,
				false);
		initListView(view);
		// Saved state takes priority over the arguments, so a restored fragment keeps the id it
		// saved.
		if (savedInstanceState != null) {
			anthorId = savedInstanceState.getLong(EXTRA_ANTHOR_ID);
		} else {
			anthorId = getArguments().getLong(EXTRA_ANTHOR_ID);
		}
		// The page values are only logged; the core request carries just the anchor id.
		queryAnthorShenquList(1, 20);// 查询第一页
		return view;

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong(EXTRA_ANTHOR_ID, anthorId);
	}

	PullToRefreshListView mListView;

	private void initListView(View view) {
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.listViewMain);
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setScrollingWhileRefreshingEnabled(true);
		mAdapter = new ShenquDetailAdapter(view.getContext());
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(new HisShenquRefreshListener(this));
	}

	private Handler hideLoadingHandler;

	private Runnable hideLoadingCb;

	/**
	 * Hides the current status and re-arms the timeout. A repeat call removes the pending callback
	 * before posting again, so at most one RefreshFailedRunnable is queued, 4000 ms after the
	 * latest call.
	 */
	private void hideLoadingForTimeout() {
		hideStatus();
		if (hideLoadingHandler == null) {
			hideLoadingHandler = new Handler();
			hideLoadingCb = new RefreshFailedRunnable(this);
		} else {
			hideLoadingHandler.removeCallbacks(hideLoadingCb);
		}
		hideLoadingHandler.postDelayed(hideLoadingCb, 4000);
	}

	private void showDataLoadFail() {
		showReload();

	}

	@Override
	public View.OnClickListener getLoadListener() {
		return new HisShenquRetryListener(this);
	}

	int pageNo = 1;
	int pageSize = 5;
	boolean shouldClear = false;

	final void queryAnthorShenquList(int index, int size) {
		Logger2.info(this, "queryAnthorShenquList anthorId=%d,pageNo=%d,pageSize=%d", anthorId, index, size);
		CoreManager2.getCore(IShenquCore.class).reqQueryAnthorShenquList(anthorId);
		hideLoadingForTimeout();
	}

	/**
	 * shouldClear is false in this class, so each reply is appended to the items already in the
	 * adapter.
	 */
	private synchronized void updateData(List<ShenquDetailMarshall> list, boolean isEnd) {
		if (shouldClear) {
			mAdapter.getItems().clear();
		}
		mAdapter.getItems().addAll(list);
		mAdapter.notifyDataSetChanged();
		mListView.onRefreshComplete();

	}

	@Override
	public void onQueryAnthorShenquList(long anchorId, int result, List<ShenquDetailMarshall> list) {
		// Replies are matched by anchor id, so a result for another anchor never lands in this
		// list.
		if (anthorId != anchorId) {
			return;
		}
		Logger2.info(this, "onQueryAnthorShenquList result=%d,list=%s,isEnd=%s", result, list);
		if (result == 0) {
			if (list.size() > 0) {
				// Only a non-empty success cancels the timeout; an empty or failed reply leaves it
				// queued.
				if (hideLoadingHandler != null) {
					hideLoadingHandler.removeCallbacks(hideLoadingCb);
					hideLoadingHandler = null;
					hideLoadingCb = null;
				}
				updateData(list, true);
			} else {
				showNoData();
			}
		} else {
			showReload();
		}
	}

}
