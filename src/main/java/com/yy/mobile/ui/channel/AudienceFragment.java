/*
 * Paged audience list for one channel. Requests go to IAudienceCore with topSid, subSid and a page
 * counter. Replies come back through the IAudienceClient callbacks, which drop replies for any
 * other channel and either append rows or, after a reset, replace them. A reset (page 1 with
 * mShouldClear set) happens on a channel change, on a successful login and each time the page
 * becomes visible after the first. Mic-queue rows are kept at the head of the list, and profile
 * replies for a clicked row open the anchor page or show a toast.
 */
package com.yy.mobile.ui.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.duowan.mobile.utils.ListUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ScrollPauseListener;
import com.yy.mobile.ui.channel.adapter.AudienceListAdapter;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.thread.TaskScheduler;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.channel.audience.IAudienceClient;
import com.garvato.core.channel.audience.IAudienceCore;
import com.garvato.core.channel.micinfo.AudienceMicInfo;
import com.garvato.core.profile.EntUserInfo;

import java.util.LinkedList;
import java.util.List;

public class AudienceFragment extends BaseChannelFragment implements IAudienceClient
{

  /**
   * Row whose profile reply is awaited; onRequestProfile acts only on a reply with the same uid,
   * and then clears this field.
   */
  AudienceInfo audienceInfoClick;
  AudienceListAdapter mAdapter;
  private IAudienceCore mAudienceCore;
  LoadMoreScrollListener mEndlessListScrollListener;
  PullToRefreshListView mListView;
  boolean mIsLastPage;
  /**
   * Mic rows (header, entries, footer) currently at the head of the adapter list. They are kept so
   * the next mic update can remove them and a clearing reply can put them back.
   */
  LinkedList<AudienceMicInfo> mMicQueueList;
  AdapterView.OnItemClickListener onItemClickListener;
  private boolean mIsFirstVisible;
  public static final String SUB_SID = "subSid";
  public static final String TOP_SID = "topSid";
  /**
   * Channel ids the list belongs to. Zero means no channel is known yet, and requestData then
   * takes the ids from the current channel.
   */
  private long topSid;
  private long subSid;
  private int MAX_PAGE_NO;
  /**
   * Next page number to request; requestData sends this number and then increments it.
   */
  int mPageNo;
  private int mPageSize;
  /**
   * Set by every reset, so the next matching reply replaces the rows instead of appending to them.
   */
  boolean mShouldClear;

  public AudienceFragment()
  {
    MAX_PAGE_NO = 3;
    mPageNo = 1;
    mPageSize = 40;
    mIsLastPage = false;
    mShouldClear = false;
    mIsFirstVisible = true;
    onItemClickListener = new AudienceItemClickListener(this);
  }

  public static AudienceFragment newInstance(Bundle bundle)
  {
    AudienceFragment audienceFragment = new AudienceFragment();
    audienceFragment.setArguments(bundle);
    return audienceFragment;
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    Logger2.debug(this, "huiping, onCreate()");
    // Saved state takes priority over the launch arguments, and the two use different keys:
    // topSid/subSid for saved state and channel_sid/channel_ssid for arguments.
    if (bundle != null) {
      topSid = bundle.getLong("topSid");
      subSid = bundle.getLong("subSid");
    } else if (getArguments() != null) {
      topSid = getArguments().getLong("channel_sid");
      subSid = getArguments().getLong("channel_ssid");
    }
    mMicQueueList = new LinkedList<>();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    bundle.putLong("topSid", topSid);
    bundle.putLong("subSid", subSid);
    super.onSaveInstanceState(bundle);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) { Logger2.debug(this, "huiping, onCreateView()");
    View view = inflater.inflate(2130903110, container, false);
    mListView = (PullToRefreshListView)view.findViewById(2131230995);
    mListView.setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance()));
    mListView.setOnRefreshListener(new AudiencePullRefreshListener(this));
    mAdapter = new AudienceListAdapter(getActivity());
    mListView.setAdapter(mAdapter);
    // The root view is cast to StatusLayout, so the root of the inflated layout must be one.
    mEndlessListScrollListener = new LoadMoreScrollListener((StatusLayout)view);
    mEndlessListScrollListener.setLoadMoreCallback(new AudienceLoadListener(this));
    mListView.setOnScrollListener(mEndlessListScrollListener);
    mListView.setOnItemClickListener(onItemClickListener);
    mAudienceCore = CoreManager.getCore(IAudienceCore.class);
    mIsFirstVisible = true;
    // The first request for this view is scheduled on the TaskScheduler through
    // AudienceRequestTask, 2000 ms later.
    TaskScheduler.getInstance().schedule(new AudienceRequestTask(this), 2000L);
    return view; }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    Logger2.debug(this, "huiping, setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // The first visible call only clears the flag; each later one resets to page 1 and refetches
      // with clearing. For example, visible, then hidden, then visible again sends one page-1
      // request.
      if (!mIsFirstVisible) {
        mShouldClear = true;
        mPageNo = 1;
        requestData();
      }
      mIsFirstVisible = false;
    } else if (mListView != null) {
      mListView.getRefreshableView().setSelection(0);
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    Logger2.debug(this, "huiping, onDestroy()");
  }

  final void requestData() {
    // With no channel known yet, the ids come from the channel core's current channel.
    if (topSid == 0L) {
      topSid = CoreManager2.getChannelCore().getCurrentChannelInfo().topSid;
      subSid = CoreManager2.getChannelCore().getCurrentChannelInfo().subSid;
    }
    // Post-increment: after a reset this requests page 1 and leaves mPageNo at 2, so the next load
    // asks for page 2.
    mAudienceCore.getAudienceList(topSid, subSid, mPageNo++, mPageSize);
  }

  @Override
  public void onGetAudienceList(long requestTopSid, long requestSubSid, List<AudienceInfo> audiences, boolean isLastPage)
  {
    Logger2.debug(this, "huiping, onGetAudienceList: topSid = " + requestTopSid + ", subSid = " + requestSubSid + ", AudienceList = " + audiences.toString() + ", isLastPage = " + isLastPage);

    // Replies for another channel are ignored, so the loading state is not
    // finished for them.
    if ((requestTopSid != topSid) || (requestSubSid != subSid))
      return;
    Logger2.debug(this, "huiping, onGetAudienceList: is the same channel, update data");
    hideStatus();
    mListView.onRefreshComplete();
    mEndlessListScrollListener.onLoadComplete();
    mIsLastPage = isLastPage;
    // Only the first reply after a reset clears the list; later pages add to it.
    if (mShouldClear) {
      mAdapter.getAudiences().clear();
      mShouldClear = false;
    }
    mAdapter.getAudiences().addAll(audiences);
    // An mPageNo of 2 means the last request was for page 1. The mic rows, which a clearing reply
    // removes, are put back at the head unless all of them are already present.
    if ((mPageNo == 2) && (mMicQueueList != null) && (mMicQueueList.size() > 0) && (!mAdapter.getAudiences().containsAll(mMicQueueList)))
    {
      mAdapter.getAudiences().addAll(0, mMicQueueList);
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onQueryTopMicInfo(List<AudienceMicInfo> micInfos)
  {
    Logger2.debug("xiaoming", " start onQueryTopMicInfo micTopInfos = " + micInfos.size());
    addMicQueueList(micInfos);
    Logger2.debug("xiaoming", "onQueryTopMicInfo micTopInfos = " + micInfos.size());
  }

  @Override
  public void onRequestJoinChannel(ChannelInfo info, CoreError error)
  {
    // A failed or empty join is ignored; a successful one only records the ids and does not
    // refetch.
    if ((error != null) || (info == null)) {
      return;
    }
    topSid = info.topSid;
    subSid = info.subSid;
    Logger2.debug("hjinw", "huiping, topSid = " + topSid + "; subSid = " + subSid);
  }

  @Override
  public void onChannelChanged(ChannelInfo info)
  {
    super.onChannelChanged(info);
    // A top id of 0 is ignored. Otherwise only a change in either id resets and refetches, so a
    // repeated notice for the same channel sends nothing.
    if (info.topSid == 0L) {
      return;
    }
    Logger2.debug("huiping", "onChannelChanged topSid = " + info.topSid + ", subSid = " + info.subSid);
    if ((topSid != info.topSid) || (subSid != info.subSid)) {
      topSid = info.topSid;
      subSid = info.subSid;
      mShouldClear = true;
      mPageNo = 1;
      requestData();
    }
  }

  @Override
  public void onLoginSucceed(long uid)
  {
    super.onLoginSucceed(uid);
    mShouldClear = true;
    mPageNo = 1;
    requestData();
  }

  /**
   * Replaces the mic rows at the head of the adapter list. A non-empty input is framed by a header
   * (uid -1, with the count in its name) and a footer (uid -2); the old rows are removed and the
   * new ones are inserted at index 0. For example, 3 entries give 5 rows at the top. An empty
   * input only removes the old rows.
   */
  private synchronized void addMicQueueList(List<AudienceMicInfo> micInfos) {
    LinkedList<AudienceMicInfo> micList = new LinkedList<>(micInfos);
    if (micInfos.size() > 0) {
      // header and footer rows around the mic queue
      AudienceMicInfo header = new AudienceMicInfo();
      header.uid = -1L;
      header.code = "0";
      header.type = 0;
      header.flag = 0;
      header.name = getString(2131034444, new Object[] { Integer.valueOf(micInfos.size()) });
      micList.add(0, header);
      AudienceMicInfo footer = new AudienceMicInfo();
      footer.uid = -2L;
      footer.code = "0";
      footer.type = 0;
      footer.flag = 0;
      footer.name = getString(2131034445);
      micList.add(footer);
            
      if ((mMicQueueList != null) && (mMicQueueList.size() > 0)) {
        mAdapter.getAudiences().removeAll(mMicQueueList);
        mMicQueueList.clear();
      }
      mAdapter.getAudiences().addAll(0, micList);
      mMicQueueList = micList;
    } else if ((mMicQueueList != null) && (mMicQueueList.size() > 0)) {
      mAdapter.getAudiences().removeAll(mMicQueueList);
      mMicQueueList.clear();
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onRequestProfile(EntUserInfo info)
  {
    // Acts only while in a channel and only for the clicked row's uid. userType 1 opens the anchor
    // info page and userType 0 shows a toast; both clear the pending row and make the list
    // clickable again. Any other reply leaves the pending row set.
    if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel) {
      if ((info != null) && (audienceInfoClick != null) && (audienceInfoClick.uid == info.uid) && (info.userType == 1))
      {
        audienceInfoClick = null;
        Navigator.toAnchorInfo(getActivity(), info.uid);
        if (mListView != null) {
          mListView.setClickable(true);
        }
        Logger2.debug("xiaoming", "onRequestProfile toAnchorInfo");
      } else if ((info != null) && (audienceInfoClick != null) && (audienceInfoClick.uid == info.uid) && (info.userType == 0)) {
        audienceInfoClick = null;
        Toast.makeText(getActivity(), getString(2131034689), Toast.LENGTH_SHORT).show();
        if (mListView != null) {
          mListView.setClickable(true);
        }
      }
    }
  }
}
