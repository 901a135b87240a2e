/*
 * Shows one anchor's works in a pull-to-refresh list, with a footer row whose click opens more of
 * that anchor's works. The anchor id comes from the hosting ShenquDisplayActivity at creation and
 * from changeDetail afterwards. queryTAWorkList records it in mAnchorId and requests the list from
 * IShenquCore. onQueryAnthorShenquList applies a reply only when its anchor id matches mAnchorId,
 * so a reply for an anchor that has since been replaced is ignored.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.R;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

public class ShenquTAworkFragment extends ShenquBaseFragment implements ShenquDetailChangeListener{

    PullToRefreshListView mListView;
    ShenquDetailAdapter mAdapter;
    private ShenquDetailClickListener mShenquItemlistener;
    /**
     * Anchor of the most recent request; replies for any other anchor are dropped.
     */
    long mAnchorId=0;
    private View rootView;

    public static ShenquTAworkFragment getInstance() {
        return new ShenquTAworkFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	rootView = inflater.inflate(R.layout.shenqu_fragment_tawork_list, container,
                false);
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.tawork_refresh_listview);
        mListView.setMode(Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mListView.getRefreshableView().setDivider(null);
        //用于关闭OverScroll显示
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        View personListfootLayout = inflater.inflate(R.layout.shenqu_list_footer_tawork_more, null, false);
        RelativeLayout more_shenqu=(RelativeLayout)personListfootLayout.findViewById(R.id.rl_more_shenqu);
        more_shenqu.setOnClickListener(new TAWorkProfileClickListener(this));
        mListView.getRefreshableView().addFooterView(personListfootLayout);
        mAdapter = new ShenquDetailAdapter(rootView.getContext());
        mListView.setAdapter(mAdapter);
        // The adapter takes the item listener that was set before onCreateView; a listener set
        // afterwards through setShenquItemlistener does not reach this adapter.
        mAdapter.setClickListener(mShenquItemlistener);
        mListView.setOnRefreshListener(new TAWorkRefreshListener(this));
        Logger2.error(this, "mAnchorId = " +mAnchorId);
        // Requires the host to be ShenquDisplayActivity, which supplies the first anchor id.
        queryTAWorkList(getActivity(ShenquDisplayActivity.class).getAuthorId());
        return rootView;
    }

    final void queryTAWorkList(long anchorId) {
    	mAnchorId=anchorId;
		IShenquCore shenquCore=CoreManager2.getCore(IShenquCore.class);
		shenquCore.reqQueryAnthorShenquList(anchorId);
	}

    
    
    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh indicator when the fragment is paused.
        mListView.onRefreshComplete();       
    }

    public void setShenquItemlistener(ShenquDetailClickListener itemlistener) {
        mShenquItemlistener = itemlistener;
    }

  
    @Override
	public void onQueryAnthorShenquList(long anchorId, int result,
			List<ShenquDetailMarshall> list) {
    	// For example, after requests for anchor 5 and then anchor 7, a late reply for 5 is
    	// skipped because mAnchorId is already 7.
    	if (mAnchorId==anchorId) {
			mListView.onRefreshComplete();
			Logger2.debug(this, "onQueryAnthorShenquList result=%d,list=%s", result, list);
			if (result == 0 ) {
				// A non-empty list replaces the rows through setItems. An empty list shows the
				// no-data view but leaves any earlier rows in the adapter.
				if (list.size() >0) {
					mAdapter.setItems(list);
					mAdapter.notifyDataSetChanged();
				}else {
					showNoData();
				}
			} else {
				showReload();
			}
    	}		
	}

	@Override
	public View.OnClickListener getLoadListener() {
		return new TAWorkReloadClickListener(this);
	}

    @Override
    public void changeDetail(ShenquDetailMarshall shenquinfo) {
			mListView.requestFocusFromTouch();
	    	mListView.getRefreshableView().setSelection(0);
			Logger2.error(this, "changeDetail = " + shenquinfo);
			// A null detail only scrolls to the top and keeps the current anchor and rows.
			if (shenquinfo != null) {
				mAnchorId = shenquinfo.ownerId.longValue();
				queryTAWorkList(mAnchorId);
			}
    }

}
