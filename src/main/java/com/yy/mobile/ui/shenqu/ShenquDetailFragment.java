/*
 * Shows one item's details in a pull-to-refresh list: a header with song, owner, counts and favor,
 * like and subscribe state, then a paged comment list. onCreateView builds the list and wires the
 * listeners, then asks the shenqu core for the item; onQueryShenquInfo and changeDetail both pass
 * the item to initShenquData. When the owner changes or a refresh is pending, initShenquData
 * resets paging and sends requests for favor, like, comments, comment count, fan count,
 * subscription and owner info. Each answer arrives through a client callback that updates views
 * and the shared fields mResId, mAnchorId, mCurIndex and isLastPage. Views are assigned in
 * onCreateView, so the callbacks depend on it having run first.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.like.ILikeClient;
import com.garvato.core.like.ILikeCore;
import com.garvato.core.profile.ProfileApi;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.user.UserInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ShenquDetailFragment extends ShenquBaseFragment implements ShenquDetailChangeListener,IEntClient,ILikeClient {

	/**
	 * Resource type passed to the like core with every like query from this screen.
	 */
	public static final int RES_TYPE_SHENQU = 2;
	public static String LOG_TAG = "ShenquDetailFragment";
	ShenquCommentAdapter mAdapter;
	private TextView mSongName;
	private TextView mAnchorNick;
	private TextView mSubscribeCount;
	private TextView mShenquDesc;
	private TextView mCommentCount;
	private TextView mSubscribe;
	private CircleImageView mAnchorLogo;
	TextView mShareCount;
	/**
	 * Owner of the item on display; it stays 0 until the first item arrives, and initShenquData
	 * compares it with each new item's owner to decide whether to reload.
	 */
	long mAnchorId = 0;
	long mResId = 0 ;
	/**
	 * Offset of the next comment page; it grows by each page's size and is reset to 0 whenever the
	 * list is cleared.
	 */
	int mCurIndex = 0;
	int mPageSize = 20;
	private TextView mWatchCount;
	EditText mEditText;
	private View mFooter;
	ShenquProtocol.ShenquDetailMarshall mItem;
	PullToRefreshListView mListView;
	 long lastCommentTime=0;
	 /**
	  * Set once the server marks a comment page as the last one; cleared whenever the list reloads
	  * from offset 0.
	  */
	 boolean isLastPage = false;
	 /**
	  * When true, the next initShenquData reloads everything even if the owner is unchanged; it is
	  * cleared at the end of that call.
	  */
	 boolean mIsRefresh = false;
 	private TextView mCollenct;
 	/**
 	 * Last favor state reported by the server; clickCollectBtn reads it to choose between adding
 	 * and cancelling.
 	 */
 	private boolean mIsCollect = false;
 	
    private TextView mGood;
	RelativeLayout mFloatHead;
	private LinearLayout mSubscribeContainer;
	private StatusLayout mStatusLayout;
	Button mSendBtn;
	DialogManager mDialog;
	Handler mHandler;
	private TextView mFloatCommentCount;
	boolean mIsLike = false;
	/**
	 * True while the viewer is a fan of the owner; it picks the 20-character comment limit and the
	 * longer display time for sent comments.
	 */
	boolean mIsFan = false;
	/**
	 * Texts of comments sent and awaiting a result, in FIFO order; each onAddShenquComment call
	 * removes one entry, so results are assumed to come back in the order comments were sent.
	 */
	Queue<String> toComments = new LinkedList<String>();
	private View mInput;
	LoadMoreScrollListener mEndlessListScrollListener;
	/**
	 * Receives the text of each accepted comment through sendComment; it must be set before the
	 * first successful comment result.
	 */
	ShenquPlayerControl mVLCListener;
	
	/**
	 * The input view is passed in from outside because the send button and edit box live outside
	 * this fragment's layout. The no-argument constructor is the one the FragmentManager uses when
	 * it restores the fragment; onCreateView then takes the input from the activity.
	 */
	public ShenquDetailFragment(View view){
		mInput = view;
	}
	public ShenquDetailFragment() {
	}
	/**
	 * Uses the constructor that takes an input view, so onCreateView does not look the input up in
	 * the activity.
	 */
	public static ShenquDetailFragment newInstance(View view) {
		return new ShenquDetailFragment(view);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDialog = new DialogManager(getActivity());
		mHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends any pull-to-refresh still in progress when the fragment is paused.
		mListView.onRefreshComplete();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Re-checks subscription on every resume; when logged out reqQuerySubscribe does nothing.
		reqQuerySubscribe(mAnchorId);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shenqu_detail, container,false);
		mListView = (PullToRefreshListView)view.findViewById(R.id.pulltorefresh_shenqudetail);
		// Pull only from the top; further pages load through the scroll listener set in
		// initListener.
		mListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setScrollingWhileRefreshingEnabled(true); 
		mListView.getRefreshableView().setDivider(null);
		
		mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		mFloatHead = (RelativeLayout)view.findViewById(R.id.rel_shenqu_detail_float_head);
		
		mStatusLayout = (StatusLayout) view.findViewById(R.id.shenqu_comment_status);
		// Reached after the no-argument constructor; the input bar is then looked up by id in the
		// host activity.
		if (mInput == null) {
			mInput = getActivity().findViewById(R.id.btn_pub);
		}
		mSendBtn = (Button)mInput.findViewById(R.id.send_button);
		mEditText = (EditText)mInput.findViewById(R.id.input_edittext);
		mFloatCommentCount = (TextView)view.findViewById(R.id.shenqu_detail_float_comment_num);
		
		// The footer is added to the list only after the last comment page has arrived.
		mFooter = inflater.inflate(R.layout.shenqu_detail_comment_list_footer, null, false);
		View header = inflater.inflate(R.layout.shenqu_detail_comment_list_header, null, false);
		View tab = inflater.inflate(R.layout.shenqu_detail_tab, null, false);

		mSubscribeCount = (TextView)header.findViewById(R.id.tv_shenqu_detail_subscribe_num);
		mSongName = (TextView)header.findViewById(R.id.tv_shenqu_item_song);
		mAnchorNick = (TextView)header.findViewById(R.id.tv_shenqu_item_nick);
		mShenquDesc = (TextView)header.findViewById(R.id.shenqu_item_desc_tv);
		mShareCount = (TextView)header.findViewById(R.id.tv_shenqu_detail_share_num);
		mSubscribe = (TextView)header.findViewById(R.id.shenqu_detail_subscribe_status_tv);
		mSubscribeContainer = (LinearLayout)header.findViewById(R.id.shenqu_detail_subscribe_container);
		mAnchorLogo = (CircleImageView)header.findViewById(R.id.tv_shenqu_detail_anchor_logo);
		// The header and then the tab are added before the adapter, so both scroll above the
		// comments.
		mListView.getRefreshableView().addHeaderView(header);
		mListView.getRefreshableView().addHeaderView(tab);
    	mCollenct = (TextView)header.findViewById(R.id.tv_shequ_detail_collect_num);
    	mWatchCount = (TextView)header.findViewById(R.id.tv_shenqu_detail_watch_num);
    	mCommentCount = (TextView)tab.findViewById(R.id.tv_shenqu_detail_comment);
    	mAdapter = new ShenquCommentAdapter(this, (byte) 0);
    	mListView.setAdapter( mAdapter);
       	mGood = (TextView)header.findViewById(R.id.shenqu_detail_like_tv);
    	// Must run after every view above has been found, because it attaches listeners to them.
    	initListener();
    	// Starts loading; the answer arrives in onQueryShenquInfo. The host must be a
    	// ShenquDisplayActivity.
    	CoreManager2.getCore(IShenquCore.class).reqQueryShenquInfo(getActivity(ShenquDisplayActivity.class).getShenquId());
		return view;
	}
	
	 private void initListener() {
		// Each listener gets this fragment so that it can call back into its package-private
		// methods and fields.
		mGood.setOnClickListener(new LikeClickListener(this));
		mCollenct.setOnClickListener(new CollectClickListener(this));
		mEndlessListScrollListener = new FloatHeadScrollListener(this, mStatusLayout);
		mEndlessListScrollListener.setLoadMoreCallback(new CommentLoadMoreCallback(this));
		mListView.setOnScrollListener(mEndlessListScrollListener);
		mAnchorLogo.setOnClickListener(new ShenquAnchorClickListener(this));
		mShareCount.setOnClickListener(new ShenquShareClickListener(this));
		mListView.setOnRefreshListener(new ShenquRefreshListener(this));
		mEditText.setOnTouchListener(new ShenquTouchListener(this));
		mEditText.addTextChangedListener(new ShenquInputWatcher(this));
		mSendBtn.setOnClickListener(new CommentSubmitListener(this));
 	}
	 
	private void reqShenquIsFavor(long resId){
		// Asks whether the current user has favored the item; the answer comes to onShenquIsFavor.
		long uid = CoreManager2.getAuthCore().getUserId();
		CoreManager2.getCore(IShenquCore.class).reqShenquIsFavor(uid, resId);
		Logger2.info(this,"reqShenquIsFavor resId=%d,uid=%d" ,resId,uid);
	}
	
	final void clickCollectBtn()
 	{
 		// mIsCollect only changes inside the favor callbacks, so this choice follows the server's
 		// last answer.
 		if(mIsCollect)
 		{
 			reqCancelShenquFavor(mResId);
 		}
 		else
 		{
 			reqAddShenquFavor(mResId);
 			// A statistics event is reported only when a favor is added, not when one is
 			// cancelled.
 			CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),"ShenQuPlayPage", "Love");
 		}
 		
 	}

 	private void reqAddShenquFavor(long resId){
 		CoreManager2.getCore(IShenquCore.class).reqAddShenquFavor(resId);
 		Logger2.info(this,"reqAddShenquFavor resId=%d",resId);
 	}
 	
 	private void reqCancelShenquFavor(long resId){
 		CoreManager2.getCore(IShenquCore.class).reqCancelShenquFavor(resId);
 		Logger2.info(this,"reqCancelShenquFavor resId=%d",resId);
 	}

	
    private void reqISLike(long resId){
    	// The answer comes to onIsLikeResult and sets the like icon.
    	long uid = CoreManager2.getAuthCore().getUserId();
    	CoreManager2.getCore(ILikeCore.class).isLike(uid, resId, RES_TYPE_SHENQU);
		Logger2.info(this,"reqISLike uid=%d,resId=%d,resType=%d",uid,resId,RES_TYPE_SHENQU);
     }
     
     final void reqAddLike(long resId,long resType){
    	 // The answer comes to onAddLikeResult, which bumps the displayed count when the like
    	 // succeeds.
    	 CoreManager2.getCore(ILikeCore.class).addLike(resId, resType);
 		Logger2.info(this,"reqAddLike resId=%d,resType=%d" ,resId,resType);
 	}
	@Override
	public void onQueryShenquInfo(long res, ShenquProtocol.ShenquDetailMarshall item) {
		Logger2.error(this,"onQueryShenquInfo result=%d,shenqu_id=%d,song_name=%s,res_name=%s,share_count=%s,like_count=%s",
				res,item.resId.longValue(),item.songname,item.resname,item.getShareCount(),item.getLikeCount());
		// Only a zero result applies the item; any other result leaves the screen as it was.
		if(res == 0){
			initShenquData(item);
		}
	}
	
	private void initShenquData(ShenquProtocol.ShenquDetailMarshall item){
    	if (item != null) {
    		// Example: the first item has owner 42 while mAnchorId is 0, so a watch record is
    		// added and a full reload runs. A later item with the same owner 42 and no refresh
    		// pending only updates the header texts and keeps the current comments.
    		boolean isNewAnchor = false;
			this.mResId = item.resId.longValue();
			long ownerId = item.ownerId.longValue();
			if (this.mAnchorId != ownerId) {
				this.mAnchorId = item.ownerId.longValue();
				// The watch record is sent only when the owner changes, together with the device
				// id.
				CoreManager2.getCore(IShenquCore.class).reqAddshenquWatchRecord(item.resId.longValue(), DeviceUtils.getDeviceId(getContext()));
				isNewAnchor = true;
			}
			// Position 0 makes changeShenquInfo always update the header texts.
			changeShenquInfo(0L, item);
			if (isNewAnchor || mIsRefresh) {
				reqShenquIsFavor(this.mResId);
				reqISLike(this.mResId);
				// Paging is reset and the adapter emptied before page one is requested, so
				// onQueryShenquCommentList appends to an empty list.
				this.mCurIndex = 0;
				this.isLastPage = false;
				this.mAdapter.clearComments();
				CoreManager2.getCore(IShenquCore.class).reqShenquCommentList(this.mResId, this.mCurIndex, this.mPageSize);
				CoreManager2.getCore(IShenquCore.class).reqShenquCommentCount(this.mResId);
				reqQueryFansNum(this.mAnchorId);
				
				// When logged out, tapping the subscribe area opens login. When logged in, viewing
				// your own item shows the subscribed state without a request.
				if (!isLogined()) {
					this.mSubscribeContainer.setOnClickListener(new LoginClickListener(this));
				} else {
					if (CoreManager2.getAuthCore().getUserId() != this.mAnchorId) {
						reqQuerySubscribe(this.mAnchorId);
					} else {
						changeSubscribeStatusView(true);
					}
				}
				Logger2.info(this, "RequestDetailUserInfo,mAnchorid=%d", Long.valueOf(this.mAnchorId));
				CoreManager2.getUserCore().requestDetailUserInfo(this.mAnchorId, true);
			}
			// The refresh indicator ends and the refresh flag is cleared whether or not a reload
			// ran.
			mListView.onRefreshComplete();
			mIsRefresh = false;
		}
	}
	
    @Override
    public void onShenquIsFavor(int result,long resId){
    	// Result 0 means the item is favored; any other value is treated as not favored.
    	if(result == 0 ){
    		mIsCollect = true;
			Drawable drawableLeft = getResources().getDrawable(R.drawable.shequ_collect_press);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// size first.
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
			mCollenct.setCompoundDrawables(drawableLeft, null, null, null);
    	}else{
    		mIsCollect = false;
			Drawable drawableLeft = getResources().getDrawable(R.drawable.shequ_collect_normal);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
			mCollenct.setCompoundDrawables(drawableLeft, null, null, null);
    	}
    }

    @Override
    public void onCancelShenquFavor(int result,long resId){
     	if(result == 0 ){
     		mIsCollect = false;
    		Drawable drawableLeft = getResources().getDrawable(R.drawable.shequ_collect_normal);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
			mCollenct.setCompoundDrawables(drawableLeft, null, null, null);
        	Toast.makeText(getContext(), "取消成功！", Toast.LENGTH_LONG).show();
     	}else{
     		// A failed cancel leaves the item marked as favored.
     		mIsCollect = true;
     		Toast.makeText(getContext(), "取消失败！", Toast.LENGTH_LONG).show();
     	}
     }

     @Override
     public void onAddShenquFavor(int result,long resId){
     	if(result == 0 ){
     		mIsCollect = true;
     		Drawable drawableLeft = getResources().getDrawable(R.drawable.shequ_collect_press);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
			mCollenct.setCompoundDrawables(drawableLeft, null, null, null);
         	Toast.makeText(getContext(), "收藏成功！", Toast.LENGTH_LONG).show();
         	
     	}else{
     		// A failed add leaves the item marked as not favored.
     		mIsCollect = false;
     		Toast.makeText(getContext(), "收藏失败！", Toast.LENGTH_LONG).show();
     	}
     }

	@Override
	public void onIsLikeResult(boolean isLike) {
    	setZanBtn(isLike);
		Logger2.info(this,"onIsLikeResult isLiked=%s",isLike);
 	}


	@Override
	public void onQueryLikedCountResult(long item, long resType, long count,long likecount) {
	}



	@Override
	public void onAddLikeResult(boolean isSucceeded) {
		// The icon follows the result. On success the count is raised locally instead of queried
		// again.
		setZanBtn(isSucceeded);
		Logger2.info(this,"onAddLikeResult isLiked=%s",isSucceeded);    		
		if(isSucceeded)
		{
			String countStr = mGood.getText().toString();
			// An empty count is treated as "0", so the first like shows "1". A count of "12"
			// becomes "13". The text must be a plain integer for Long.parseLong.
			if(!StringUtils.isNotEmpty(countStr))
			{
				countStr = "0";
			}
			long temp = Long.parseLong(countStr) + 1;
			countStr = String.valueOf(temp);
			mGood.setText(countStr);
		}
	}

	/**
	 * 设置赞按钮.
	 */
	private void setZanBtn(boolean isLiked) {
		// Kept in step with the icon so that other code can read the current like state.
		mIsLike = isLiked;
		if(isLiked)
		{
			Drawable drawableLeft = getResources().getDrawable(R.drawable.shequ_zan_press);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
			mGood.setCompoundDrawables(drawableLeft, null, null, null);
		} else {
			Drawable drawableLeft = getResources().getDrawable(R.drawable.shequ_zan_normal);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
			mGood.setCompoundDrawables(drawableLeft, null, null, null);
		}
	}

    
	@Override
	public void onQueryShenquCommentList(int result, long resId, int endFlag,
			List<ShenquProtocol.ShenquCommentMarshall> comments) {
		Logger2.error(LOG_TAG, "onQueryShenquCommentList result="+result+",resId="+resId+",endFlag="+endFlag+","+comments);
		// Answers for another resId, which are late replies for an item already left, are ignored
		// entirely.
		if (resId == mResId) {
			mListView.onRefreshComplete();
			// Lets the scroll listener ask for the next page again.
			mEndlessListScrollListener.onLoadComplete();
			if (result == 0) {
				mAdapter.addComments(comments);
				if (endFlag == 1) {
					// After mFooter is added the count becomes 2, so later last pages do not add
					// it again.
					if (mListView.getRefreshableView().getFooterViewsCount() == 1){
						mListView.getRefreshableView().addFooterView(mFooter);
					}
					isLastPage = true;
				}
				// Example: page size 20; after two full pages mCurIndex is 40, which becomes the
				// offset for the next request.
				mCurIndex += comments.size();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onAddShenquComment(int result) {
		Logger2.error(LOG_TAG, "onAddShenquComment result="+result);
		// On success the list reloads from offset 0 so that the new comment shows, and the count
		// is queried again.
		if (result == 0) {
			mCurIndex = 0;
            isLastPage = false;
			mAdapter.clearComments();
			CoreManager2.getCore(IShenquCore.class).reqShenquCommentList(mResId, mCurIndex, mPageSize);
			CoreManager2.getCore(IShenquCore.class).reqShenquCommentCount(mResId);
			String comment = toComments.poll();
			// Fans pass 5000 as the second argument and others pass 4000.
			if(mIsFan)
			{
				mVLCListener.sendComment(comment,5000);
			} else {
				mVLCListener.sendComment(comment,4000);
			}
			
		}else  {
			// On failure the dequeued text goes back into the input so that it can be edited and
			// sent again.
			String comment = toComments.poll();
			mEditText.setText(comment);
			Toast.makeText(getActivity(), "输入的评论包含敏感内容，请修改后重新提交", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDelShenquComment(int result) {
		Logger2.error(LOG_TAG, "onDelShenquComment result="+result);
		// A successful delete reloads the list and count the same way a new comment does.
		if (result == 0) {
			Toast.makeText(getActivity(), "评论已删除", Toast.LENGTH_SHORT).show();
			mCurIndex = 0;
			isLastPage = false;
			mAdapter.clearComments();
			CoreManager2.getCore(IShenquCore.class).reqShenquCommentList(mResId, mCurIndex, mPageSize);
			CoreManager2.getCore(IShenquCore.class).reqShenquCommentCount(mResId);
		}
	}

	@Override
	public void onQueryShenquCommentCount(int result, long resId,int comCount) {
		Logger2.error(LOG_TAG, "onQueryShenquCommentCount result="+result+", resId=" + resId+",comCount="+comCount);
		if(result ==0 ){
			// Written in parentheses in both the tab and the floating header, for example "(7)".
			mCommentCount.setText("("+comCount+")");
			mFloatCommentCount.setText("("+comCount+")");
		}
	}
	
	private void reqQuerySubscribe(long anchorId) {
		// Nothing is requested when logged out. For the user's own item the subscribed state is
		// shown without a request.
		if (isLogined()) {
			if(CoreManager2.getAuthCore().getUserId() != anchorId) {
				CoreManager2.getCore(ISubscribeCore.class).querySubscribe(anchorId);
			} else {
				changeSubscribeStatusView(true);
			}
		}
	}
	
	@Override
	public void onLoginSucceed(long uid) {
		// After login, subscription, favor and like are queried again, since all of them depend on
		// the user.
		Logger2.info(this,"onLoginSucceed,userId=%d",uid);
		reqQuerySubscribe(mAnchorId);
		reqShenquIsFavor(mResId);
		reqISLike(mResId);
	}
	
	public void changeShenquInfo(long position, ShenquProtocol.ShenquDetailMarshall item) {
		// Only position 0 updates the header; other positions are ignored.
		if (position == 0) {
			mItem = item;
			mSongName.setText(item.songname);
			mAnchorNick.setText(item.ownername);
			mShenquDesc.setText(item.resdesc);
			mShareCount.setText(item.getShareCount());
			mWatchCount.setText(wrapWatchCount(Integer.valueOf(item.getWatchCount())));
			mGood.setText(item.getLikeCount());
		}
    }

	@Override
	public View.OnClickListener getLoadListener() {
		// Returns a new reload listener on each call.
		return new CommentReloadListener(this);
	}
	
	@Override
	public void onQueryFansNum(int result, long uid,int fanNum) {
		Logger2.info(this,"onQueryFansNum result=%d,anchorId=%d,count=%d",result,uid,fanNum);
		// The fan count is only shown for a zero result.
		if(result == 0)
		mSubscribeCount.setText(Long.toString(fanNum));
	}

	@Override
	public void onBroadcastFanNum(long uid, long fanNum) {
		// Only the current owner's broadcast is shown. The null check covers broadcasts that
		// arrive before onCreateView has found the views.
		if (uid == mAnchorId && mSubscribeCount != null) {
			mSubscribeCount.setText(Long.toString(fanNum));
		}
	}

	@Override
	public void onQuerySubscribeResult(long subscribeUid, boolean isSubscribe) {
		Logger2.info(this,"anchorUid=%d,isSubscribe=%d",subscribeUid,isSubscribe?1:0);
		// Answers for an owner other than the current one are dropped, for example after switching
		// items.
		if (subscribeUid == mAnchorId) {
			changeSubscribeStatusView(isSubscribe);
		}
	}
	
	private void changeSubscribeStatusView(boolean isSubscribe) {
		// For a fan the input allows 20 characters and the subscribe area is shown as a plain
		// label. Otherwise the limit is 15 and tapping the area subscribes.
		if (isSubscribe) {
			mIsFan = true;
			mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
			mSubscribeContainer.setBackgroundDrawable(null);
			mSubscribe.setText("粉丝数");
			mSubscribe.setTextColor(getContext().getResources().getColor(R.color.yellow));
			mSubscribeCount.setTextColor(getContext().getResources().getColor(R.color.white));
			// The fan count itself is taken from the fans-number query, not adjusted here.
			mSubscribeContainer.setOnClickListener(null);
		} else {
			mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
			mSubscribeContainer.setBackgroundResource(R.drawable.shenqu_detail_subscribe_selector);
			mSubscribe.setText("关注");
			mSubscribe.setTextColor(getContext().getResources().getColor(R.color.detail_subscribe_disable));
			mSubscribeCount.setTextColor(getContext().getResources().getColor(R.color.detail_subscribe_disable));
			mSubscribeContainer.setOnClickListener(null);
			mSubscribeContainer.setOnClickListener(new AttentionClickListener(this));
			// A statistics event is reported each time the not-subscribed state is shown.
			CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),"ShenQuPlayPage", "AttentionValid");
		}
	}
	
	@Override
	public void onSubscribeResult(long subscribeUid, final boolean isSubscribe) {
		// A successful subscribe raises the input limit and queries the new fan count for that
		// user.
		if (isSubscribe) {
			mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
			Toast.makeText(getContext(), "关注成功，以后能收到TA的直播通知哦", Toast.LENGTH_SHORT).show();
			reqQueryFansNum(subscribeUid);
		} else {
			Toast.makeText(getContext(), "关注失败，请再试试", Toast.LENGTH_SHORT).show();
		}
		// The status view follows the result, whether the subscribe succeeded or failed.
		changeSubscribeStatusView(isSubscribe);
	}
	@Override
	public void onRequestDetailUserInfo(long uid, UserInfo info, boolean result, CoreError error) {
		Logger2.info(this,"onRequestDetailUserInfo,userId=%d,logo=%s",uid,info.iconUrl);
		// The 100x100 icon is loaded into the logo only for the current owner and only when there
		// is no error.
		if (mAnchorId == uid && error == null) {
			FaceHelper.loadFace(info.iconUrl_100_100 , info.iconIndex , FaceHelper.FaceType.FriendFace, mAnchorLogo, ImageConfig.defaultConfig(), R.drawable.pic_default_logo);
		}
	}
	
	private void reqQuerySubscribeNum(long uid){
		CoreManager2.getCore(ISubscribeCore.class).querySubscribeNum(uid);
	}
	
	private void reqQueryFansNum(long uid){
		CoreManager2.getCore(ProfileApi.class).queryFansNum(uid);
	}

	@Override
	public void changeDetail(ShenquProtocol.ShenquDetailMarshall currentItem) {
		// Scrolls the list back to the top before the new item is applied.
		mListView.requestFocusFromTouch();
		mListView.getRefreshableView().setSelection(0);
		if(currentItem != null){
			initShenquData(currentItem);
			// Favor and like are queried for every item change, even when initShenquData skips its
			// reload because the owner is the same.
			reqShenquIsFavor(mResId);
			reqISLike(mResId);
		}
	}
	@Override
	public void onReceive(EntProtocol p) {
	}
	@Override
	public void onError(EntProtocol p, EntError err) {
	}
	@Override
	public void onSvcConnectChange(SvcConnectState state) {
		// Once the service connection is ready, the host activity reloads its content.
		if(state == SvcConnectState.STATE_READY){
			getActivity(ShenquDisplayActivity.class).reLoad();
		}
	}
	/**
	 * Stores the player control that onAddShenquComment passes accepted comments to.
	 */
	public void setVLCListener(ShenquPlayerControl vlcListener) {
		mVLCListener = vlcListener;
	}
	
	
}
