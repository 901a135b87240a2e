/*
 * Shows an anchor's profile page: a header with avatar, name, live status, introduction, room ID
 * and follow and fan counts, above a pull-to-refresh list of the anchor's published works. The
 * anchor ID comes from the intent. onCreate and onResume ask the user core for detail info, and
 * that callback chains profile, fan-count, follow-count and follow-state requests whose callbacks
 * fill the header. Pages of works arrive through onQueryShenquPublishedList, updateData turns them
 * into maps for WorksAdapter, and a single list footer switches between loading, no-data and
 * network-error states. Every callback except onRequestProfile ignores results for other anchor
 * IDs.
 */
package com.yy.mobile.ui.profile.anchor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ListScrollListener;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelper.FaceType;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.utils.TimeFormatter;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileApi;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class AnchorInfoActivity extends AnchorBaseActivity implements IProfileClient, IShenquClient, ISubscribeClient{
	
	/**
	 * Detail info from the last matching onRequestDetailUserInfo. It is null until then, so
	 * onRequestProfile copies the nickname only once this is set.
	 */
	UserInfo userInfo;
	
	/**
	 * Read from the "anchorId" intent extra, and 0 when the extra is absent. Most callbacks
	 * compare their ID against this value.
	 */
	long anchorId;
	
	/**
	 * Starts as an empty instance so onQuerySubscribeNumResult can store careNum before any
	 * profile arrives. onRequestProfile replaces it wholesale.
	 */
	EntUserInfo anchorInfo = new EntUserInfo();
	
	/**
	 * Whether the current user follows this anchor. Query, subscribe and unsubscribe results set
	 * it, and setCareStatus mirrors it in the header.
	 */
	boolean hasCare = false;
	
	PullToRefreshListView worksList;
	private WorksAdapter mAdapter;
	/**
	 * Page number and size sent with each works query. queryShenquPublishedList sends the current
	 * values, starting with page 1 of 10 items.
	 */
	int curPage = 1;
	private int pageSize = 10;
	boolean isLastPage = false;
	/**
	 * When true, updateData empties the adapter before appending, so a page replaces the list
	 * instead of extending it.
	 */
	boolean shouldClear = false;
	private LoadMoreScrollListener mEndlessListScrollListener;
	
	/**
	 * True when the anchor is the signed-in user. It hides the follow button and the more menu.
	 */
	private boolean isSelf = true;
	
	private View listFooterView;
	private View listNoDataFooterView;
	private View listNetWorkErrorFooterView;
	private View listLoadingFooterView;
	DialogManager mDialog;
	private View header;
	/**
	 * Set when the user info carries a non-empty 640x640 avatar URL.
	 */
	boolean canDisplay = false;
	private ImageView more;
	
	/**
	 * Cleared in onStop and set again in onResume. While it is false, works-list results are
	 * dropped without touching the list or the footer.
	 */
	private boolean shouldHandleData = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_anchor_info);
		mDialog = getDialogManager();
		
		// A missing extra gives 0, which showMyLoading then treats as no data rather than as
		// loading.
		anchorId = getIntent().getLongExtra("anchorId", 0);
		if(anchorId == CoreManager2.getAuthCore().getUserId()) {
			isSelf = true;
		} else {
			isSelf = false;
		}
		Logger2.info(this, "onCreate anchorId="+anchorId+",isSelf="+isSelf);
		showMyLoading();
		// The answer arrives in onRequestDetailUserInfo, which fills the header and starts the
		// follow-up profile and count requests.
		CoreManager2.getUserCore().requestDetailUserInfo(anchorId, false);
		worksList = (PullToRefreshListView) findViewById(R.id.works_list);
		worksList.setMode(Mode.PULL_FROM_START);
		worksList.setScrollingWhileRefreshingEnabled(true);
		
		// The header, and the footer added by initFooterView, are both attached before setAdapter,
		// because older ListView versions show header and footer views only when they are added
		// before the adapter.
		header = getLayoutInflater().inflate(R.layout.layout_anchor_info_header, null, false);
		worksList.getRefreshableView().addHeaderView(header, null, true);
		initFooterView();
		
		ArrayList< HashMap<String, Object> > workslist = new ArrayList< HashMap<String, Object> >();
		// The from keys must match the map keys written in updateData. Each key binds to the view
		// ID at the same index, e.g. "title" to works_title.
		mAdapter = new WorksAdapter(this, workslist, new String[] {"desc", "title", "share", "thumbUrl", "publishTime"}, 
				new int[] { R.id.tv_desc, R.id.works_title, R.id.tv_share, R.id.img_thumb, R.id.tv_time});
		worksList.setAdapter(mAdapter);
        ListScrollListener listener = new ListScrollListener(ImageLoader.getInstance(), mEndlessListScrollListener);
        worksList.setOnScrollListener(listener);
        worksList.setOnRefreshListener(new RefreshListener(this));
        worksList.getRefreshableView().setSelector(R.color.pull_list_selector);
		mEndlessListScrollListener = new LoadMoreScrollListener((StatusLayout) findViewById(R.id.status_body));
        // Paging goes through this listener. onQueryShenquPublishedList calls onLoadComplete on it
        // after every matching result.
        mEndlessListScrollListener.setLoadMoreCallback(new LoadMoreListener(this));
        worksList.setOnScrollListener(mEndlessListScrollListener);
        // Shows the loading footer, or the network-error footer when offline, until the first
        // works result arrives.
        showLoadingInFooter();
        queryShenquPublishedList();
		final CircleImageView anchorImg = (CircleImageView)header.findViewById(R.id.img_anchor);
        anchorImg.setOnClickListener(new AvatarClickListener(this));
		SimpleTitleBar title = (SimpleTitleBar) findViewById(R.id.title);
		title.setLeftImageBtn(R.drawable.btn_back_selector, new BackClickListener(this));
		SubManager.getInstance().creatSubFragment(this);
		LinearLayout rightLay = new LinearLayout(this);
		rightLay.setOrientation(LinearLayout.HORIZONTAL);
		rightLay.setGravity(Gravity.RIGHT);
		ImageView trends = new ImageView(this);
		LayoutParams lps = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lps.rightMargin = 28;
		lps.gravity = Gravity.CENTER_VERTICAL;
		trends.setLayoutParams(lps);
		trends.setImageResource(R.drawable.dynamic_message_selector);
		rightLay.addView(trends);
		trends.setOnClickListener(new SubFragmentToggleClickListener(this));
		// The more menu, with its report and unfollow items, is offered only on other users'
		// pages.
		if(!isSelf) {
			more = new ImageView(this);
			LayoutParams lp = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			lp.rightMargin = 16;
			lp.gravity = Gravity.CENTER_VERTICAL;
			more.setLayoutParams(lp);
			more.setImageResource(R.drawable.more_menu_selector);
			rightLay.addView(more);
			more.setOnClickListener(new MoreMenuClickListener(this));
		}
		title.setRightView(rightLay);
		addDefaultTriggerView(trends);
		
		Button live = (Button) header.findViewById(R.id.anchor_live);
		live.setOnClickListener(new LiveEnterClickListener(this));
		TextView detailInfo = (TextView) header.findViewById(R.id.anchor_detail_infor);
		detailInfo.setOnClickListener(new OpenDetailClickListener(this));
		TextView subs = (TextView) header.findViewById(R.id.anchor_cares_count);
		subs.setOnClickListener(new SubscribeCountClickListener(this));
		// Asks for the follow state right away. onQuerySubscribeResult then updates hasCare and
		// the follow button.
		CoreManager.getCore(ISubscribeCore.class).querySubscribe(anchorId);
		Button cares = (Button) header.findViewById(R.id.care);
        cares.setOnClickListener(new SubscribeClickListener(this));
		// hasCare is still false here, so another anchor's page starts with the follow button
		// shown until the query answers.
		setCareStatus(hasCare);
	}

	/**
	 * Reporting is always offered, but the unfollow item only while hasCare is true, so a user who
	 * does not follow the anchor sees a single item.
	 */
	final void showMoreMenu(Context context) {
		
		DialogItem item1 = new DialogItem("举报", new ReportDialogCallback(this, context));
		DialogItem item2 = new DialogItem("取消关注", new UnsubscribeDialogCallback(this));
		List<DialogItem> items = new ArrayList<DialogItem>();
		items.add(item1);
		if(hasCare) {
			items.add(item2);
		}
		
		mDialog.showListDialog("更多选项", items, "取消");
	}
	
	
	/**
	 * Offers two report categories, each with its own callback that receives the context.
	 */
	final void showReportDialog(Context context) {
		DialogItem report1 = new DialogItem("政治,色情等非法内容", new InfoReportTipCallback(this, context));
		DialogItem report2 = new DialogItem("低俗擦边", new InfoReportTipToastCallback(this, context));
		List<DialogItem> items = new ArrayList<DialogItem>();
		items.add(report1);
		items.add(report2);
		mDialog.showListDialog("请选择举报类型", items, "取消");
	}
	/**
	 * The tip depends only on whether the network is available at call time: success text if it
	 * is, otherwise failure text asking the user to check the connection.
	 */
	final String getReportTipString(Context context) {
		if(NetworkUtils2.isNetworkAvailable(context)) {
			return "举报成功";
		} else {
			return "举报失败，请检查网络连接是否正常";
		}
	}
	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			startActivityForResult(intent, 1);
		} catch (Exception e) {
		}
	}
	private void selectPhoto(){
		
	}
	
	/**
	 * Toggles the follow button (care) against the followed/fan-count view (cared). The user's own
	 * page, or hasCare true, shows only cared. For example, another anchor with hasCare false
	 * shows the follow button and hides cared.
	 */
	private void setCareStatus(boolean hasCare) {
		if(isSelf) {
			header.findViewById(R.id.care).setVisibility(View.GONE);
			header.findViewById(R.id.cared).setVisibility(View.VISIBLE);
		} else {
			if(hasCare) {
				header.findViewById(R.id.care).setVisibility(View.GONE);
				header.findViewById(R.id.cared).setVisibility(View.VISIBLE);
			} else {
				header.findViewById(R.id.care).setVisibility(View.VISIBLE);
				header.findViewById(R.id.cared).setVisibility(View.GONE);
			}
			
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the works-list handling that onStop turned off.
		shouldHandleData = true;
		// Refreshes the header data each time the page returns to the foreground.
		CoreManager2.getUserCore().requestDetailUserInfo(anchorId, false);
        anchorId = getIntent().getLongExtra("anchorId", 0);
        // Recomputes isSelf and the more button's visibility against the currently signed-in user.
        if(anchorId == CoreManager2.getAuthCore().getUserId()) {
			isSelf = true;
			if(more != null) {
				more.setVisibility(View.GONE);
			}
		} else {
			isSelf = false;
			if(more != null) {
				more.setVisibility(View.VISIBLE);
			}
		}
        setCareStatus(hasCare);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		shouldHandleData = false;
	}
	
	@Override
	public void onRequestDetailUserInfo(long uid, UserInfo userInfo,
			boolean fromLocal, CoreError coreError) {
		Logger2.info(this,"onRequestDetailUserInfo userId="+uid+",isLocalData="+fromLocal );
		// The status overlay is hidden for every callback, even one for another uid.
		hideStatus();
		// Only results for this anchor update the header and trigger the follow-up requests.
		if(anchorId == uid) {
			this.userInfo = userInfo;
			CircleImageView anchorImg = (CircleImageView) header.findViewById(R.id.img_anchor);
			TextView stageName = (TextView) header.findViewById(R.id.tv_user_stagename);
			stageName.setText(userInfo.nickName);
			FaceHelper.loadFace(this.userInfo.iconUrl_100_100, this.userInfo.iconIndex, FaceType.FriendFace, anchorImg, ImageConfig.defaultImageConfig(), R.drawable.ic_default_head);
			if(!StringUtils.isEmpty(userInfo.iconUrl_640_640)) {
				canDisplay = true;
			} else {
				canDisplay = false;
			}
			// Chains the profile, fan-count and follow-count requests. Each answer arrives in its
			// own callback: onRequestProfile, onQueryFansNum or onQuerySubscribeNumResult.
			CoreManager.getCore(ProfileApi.class).requestProfile(uid);
			CoreManager.getCore(ProfileApi.class).queryFansNum(uid);
			CoreManager.getCore(ISubscribeCore.class).querySubscribeNum(uid);
			// Follow state is queried only for other anchors, because on the user's own page
			// setCareStatus ignores hasCare.
			if(!isSelf) {
				CoreManager.getCore(ISubscribeCore.class).querySubscribe(uid);
			}
		} 
		// Errors are logged even when the uid did not match.
		if(coreError != null) {
			Logger2.error(this, coreError.cause);
		}
	}
	@Override
	public void onSubscribeResult(long anchorUid, boolean isSuccess) {
		Logger2.warn(this, "onSubscribeResult anchorUid="+anchorUid+",success="+isSuccess);
		if(anchorUid == anchorId) {
			// On failure, hasCare is left unchanged and only a toast is shown.
			if(isSuccess) {
				hasCare = true;
				setCareStatus(hasCare);
				Toast.makeText(this, R.string.care_success, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, R.string.can_not_care, Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public void onUnSubscribeResult(long anchorUid, boolean isSuccess) {
		Logger2.warn(this, "onUnSubscribeResult anchorUid="+anchorUid+",success="+isSuccess);
		if(anchorId == anchorUid) {
			if(isSuccess) {
				hasCare = false;
				setCareStatus(hasCare);
				Toast.makeText(this, R.string.cancel_care_success, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, R.string.cancel_care_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public void onQuerySubscribeResult(long anchorUid, boolean isSubscribe) {
		Logger2.info(this, "onQuerySubscribeResult anchorUid="+anchorUid+",isSubscribe="+isSubscribe);
		if(anchorUid == anchorId) {
			// Adopts the server's follow state for this anchor.
			hasCare = isSubscribe;
			setCareStatus(hasCare);
		}
	}
	@Override
	public void onQuerySubscribeNumResult(long anchorId, long num) {
		if(anchorId == this.anchorId) {
			// The long count is narrowed to int for careNum, so values past the int range wrap
			// there, while the label shows the full number.
			anchorInfo.careNum = (int) num;
			TextView subs = (TextView) header.findViewById(R.id.anchor_cares_count);
			subs.setText("TA的关注  " + num);
		}
	}
	@Override
	public void onRequestProfile(EntUserInfo entUserinfo) {
		// A null profile is ignored, and the header keeps its previous content.
		if(entUserinfo != null) {
			anchorInfo = entUserinfo;
			if(userInfo != null) {
				// The profile's nickname is replaced by the one from the user info once that has
				// arrived.
				anchorInfo.nickName = userInfo.nickName;
			}
			Button live = (Button) header.findViewById(R.id.anchor_live);
			live.setVisibility(View.VISIBLE);
			// isLiving is compared with 1. Any other value shows the not-live text.
			if(anchorInfo.isLiving == 1) {
				live.setText("正在直播");
			} else {
				live.setText("暂未开播");
			}
			TextView info = (TextView) header.findViewById(R.id.anchor_detail_infor);
			if(!StringUtils.isEmpty(entUserinfo.artIntroduce)) {
				info.setText(entUserinfo.artIntroduce);
			}else {
				info.setText("主播尚无介绍，查看其他资料>>");
			}
			TextView roomId = (TextView) header.findViewById(R.id.anchor_room);
			// The room label appears only for a positive room ID. A value of 0 or below hides it.
			if(anchorInfo.roomId > 0) {
				roomId.setText("直播间ID：" + anchorInfo.roomId);
				roomId.setVisibility(View.VISIBLE);
			} else {
				roomId.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onQueryFansNum(int code, long uid, int fansNum) {
		// Only a zero code for this anchor updates the count. The text on the cared view is the
		// label, a newline, then the number, so 1200 fans shows as two lines.
		if(anchorId == uid && code == 0) {
			TextView subed = (TextView) header.findViewById(R.id.cared);
			subed.setText("粉丝数" + '\n' + fansNum);
		}
	}
	@Override
	public void onQueryShenquPublishedList(long anchorId, long errCode,
			List<ShenquProtocol.ShenquDetailMarshall> list, boolean lastPage) {
		// Results for another anchor, or results arriving after onStop, are dropped.
		if(this.anchorId == anchorId && shouldHandleData) {
			hideListFooterView();
			if(errCode == 0) {
				if (worksList != null) {
	                // Both the pull-to-refresh state and the load-more state are finished before
	                // the data is applied.
	                worksList.onRefreshComplete();
	                mEndlessListScrollListener.onLoadComplete();
	                if(!ListUtils.isEmpty(list)) {
						updateData(list, lastPage);
					} else {
						// An empty page shows the no-data footer only when the list holds nothing
						// yet. With items already listed, the footer just stays hidden.
						if(ListUtils.isEmpty(mAdapter.getData())) {
							showNoDataInFooter();
						}
						
					}
	            }
			} else {
				// On any nonzero error code the spinners are stopped and the footer shows the
				// network-error view, which retries when tapped.
				worksList.onRefreshComplete();
				mEndlessListScrollListener.onLoadComplete();
				showNetWorkErrorInFooter();
			}
		}
	}
	/**
	 * Appends one map per work to the adapter's own list, clearing it first when shouldClear is
	 * set, then redraws once. The method is synchronized on the activity instance.
	 */
	private synchronized void updateData(List<ShenquProtocol.ShenquDetailMarshall> list, boolean isLastPage) {
		if(shouldClear) {
			mAdapter.clearData();
		}
		this.isLastPage = isLastPage;
		HashMap<String, Object> map;
		for(int i = 0; i < list.size(); i++) {
			map = new HashMap<String, Object>();
			map.put("desc", list.get(i).resdesc);
            map.put("title", list.get(i).songname);
            map.put("share", list.get(i).getShareCount());
            map.put("thumbUrl", list.get(i).snapshoturl);
            // This key is not among the adapter's from keys; it keeps the full work object in the
            // row map.
            map.put("shenquDetail", list.get(i));
            // margin is passed as an int to formatElapsed, which produces the relative
            // publish-time text.
            map.put("publishTime", TimeFormatter.formatElapsed(list.get(i).margin.intValue(), getContext()));
            mAdapter.getData().add(map);
		}
		mAdapter.notifyDataSetChanged();
	}
	@Override
	public View.OnClickListener getLoadListener() {
		// The no-data and network-error footers both use this, so tapping either one retries.
		return new RetryClickListener(this);
	}
	
	private void queryShenquPublishedListForLoading() {
		queryShenquPublishedList();
	}
	
	final void queryShenquPublishedList() {
		// Requests page curPage of pageSize items for this anchor. The answer arrives in
		// onQueryShenquPublishedList.
		CoreManager.getCore(IShenquCore.class).reqQueryShenquPublishedList(anchorId, curPage, pageSize);
	}
	/**
	 * Inflates one footer container holding the no-data, network-error and loading views, and adds
	 * it to the list with all of them hidden.
	 */
	private void initFooterView() {
        listFooterView = getLayoutInflater().inflate(R.layout.over_head_view, null, false);
        worksList.getRefreshableView().addFooterView(listFooterView);

        listNoDataFooterView = listFooterView.findViewById(R.id.list_no_data_view);
        listNetWorkErrorFooterView = listFooterView.findViewById(R.id.list_no_net_work_view);
        listLoadingFooterView = listFooterView.findViewById(R.id.list_loading_view);

        listNoDataFooterView.setVisibility(View.GONE);
        listNetWorkErrorFooterView.setVisibility(View.GONE);
        listLoadingFooterView.setVisibility(View.GONE);
        
        listNoDataFooterView.setOnClickListener(getLoadListener());
        listNetWorkErrorFooterView.setOnClickListener(getLoadListener());
        hideListFooterView();
    }
	
	private void showNoDataInFooter() {
        showListFooterView(listNoDataFooterView);
    }

    private void showNetWorkErrorInFooter() {
        showListFooterView(listNetWorkErrorFooterView);
    }

    private void showLoadingInFooter() {
        // When offline, the network-error view is shown instead of the spinner.
        if (!isNetworkAvailable()) {
            showNetWorkErrorInFooter();
        } else {
            showListFooterView(listLoadingFooterView);
        }
    }

    private void hideListFooterView() {
        listFooterView.setVisibility(View.GONE);
        listNoDataFooterView.setVisibility(View.GONE);
        listNetWorkErrorFooterView.setVisibility(View.GONE);
        listLoadingFooterView.setVisibility(View.GONE);
    }

    private void showListFooterView(View v) {
        // Every footer child is hidden first, so only one state is visible along with the
        // container.
        hideListFooterView();
        listFooterView.setVisibility(View.VISIBLE);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the page status. Offline shows reload; online with anchor ID 0 shows no data;
     * otherwise it shows loading, which onRequestDetailUserInfo hides.
     */
    private void showMyLoading() {
        if (isNetworkAvailable()) {
            if (anchorId == 0) {
                showNoData();
            } else {
                showLoading();
            }
        } else {
            showReload();
        }
    }
}
