/*
 * Activity listing the subscriptions of the user whose uid comes from the intent, requested from
 * ISubscribeCore 20 per page. Requests go through requestSubscribeList, which also arms a
 * 10-second timeout on the main handler. Results arrive in onGetSubscribeList, which cancels the
 * timeout and replaces or appends the adapter's items according to shouldClear. The listener
 * classes share pageNo, shouldClear and isLastPage to drive refresh, load-more and reload. When
 * the uid is the logged-in user, delete and done buttons and long-press edit mode allow
 * unsubscribing.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.duowan.mobile.utils.ListUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ScrollPauseListener;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.subscribe.SubscribeInfo;

import java.util.List;

public class SubscribeActivity extends BaseActivity implements ISubscribeClient {
    public static final String EXTRA_UID = "extra_uid";
    /**
     * Delay in milliseconds before checkRequestTimeoutTask ends the loading state if no result has
     * arrived.
     */
    private static final int TIME_OUT_MILLIS = 10000;
    SubscribeAdapter mAdapter;
    View mDeleteBtn;
    DialogManager mDialog;
    View mDoneBtn;
    LoadMoreScrollListener mEndlessListScrollListener;
    private boolean mIsMyself;
    PullToRefreshListView mListView;
    private ISubscribeCore mSubscribeCore;
    private SimpleTitleBar mTitleBar;
    /**
     * uid whose list is shown; it stays 0 when the intent carries no extra.
     */
    long mUid;
    /**
     * Next page to request. Every request passes pageNo++, so the first request sends 1 and leaves
     * 2.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * Set from the server's isLast flag in updateData, or when a load-more page comes back empty;
     * loading more is refused while it is true.
     */
    boolean isLastPage = false;
    /**
     * True for refresh and reload, false for load-more. It decides whether updateData replaces or
     * appends, and whether an empty result shows the no-data view.
     */
    boolean shouldClear = false;
    /**
     * Cleared in onStop and set again in onResume; list results that arrive while it is false are
     * dropped.
     */
    private boolean shouldHandleData = true;
    /**
     * Main-looper handler that runs the timeout task and the load-complete task.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnUnsubscribeListener mSubscribeBtnClick = new SubscribeActivityUnsubscribeListener(this);
    private View.OnClickListener mReloadClickListener = new SubscribeActivityReloadClickListener(this);
    /**
     * One toast is reused, so consecutive messages replace its text instead of stacking.
     */
    private Toast mToast = null;

    /**
     * Kept as a single instance so it can be removed by identity before each new post and in
     * onDestroy.
     */
    Runnable checkRequestTimeoutTask = new SubscribeActivityRequestTimeoutTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_subscribe);
        Intent intent = getIntent();
        if (intent != null) {
            mUid = intent.getLongExtra("extra_uid", 0L);
        }
        // This must be set before initTitleBar and initListView, which read it to decide whether
        // editing is enabled.
        mIsMyself = mUid == CoreFactory.getAuthCore().getUserId();
        Logger2.e(this, "zhaolan, isMySelf = " + mIsMyself + ", uid = " + mUid + ", login uid = "
            + CoreFactory.getAuthCore().getUserId());
        initTitleBar();
        initListView();
        mSubscribeCore = CoreManager.getCore(ISubscribeCore.class);
        // When offline at start, the reload view is shown and no request is sent.
        if (!isNetworkAvailable()) {
            showReload();
        } else {
            showLoading();
            // Requests page 1 and advances pageNo to 2.
            requestSubscribeList(mUid, pageNo++, pageSize);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shouldHandleData = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        shouldHandleData = false;
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle(mIsMyself ? getString(R.string.subscribe_title_myself)
            : getString(R.string.subscribe_title_other));
        mTitleBar.setLeftButton(R.drawable.bg_sub_title_close, new SubscribeActivityCloseListener(this));

        mTitleBar.setCustomLayout(R.layout.sub_title_bar_item_suber);
        View arrow = mTitleBar.findViewById(R.id.id_image_arrow);
        // The sub fragment is created here so the arrow's toggle listener can fetch it later from
        // SubManager.
        SubManager.getInstance().creatSubFragment(this);
        arrow.setOnClickListener(new SubscribeActivityToggleClickListener(this));
        addDefaultTriggerView(arrow);


        // Both edit buttons start hidden; for the owner, SubscribeActivityDataObserver shows one
        // of them once the list has items.
        mDeleteBtn = mTitleBar.findViewById(R.id.tv_delete_sub);
        mDeleteBtn.setVisibility(View.GONE);
        mDoneBtn = mTitleBar.findViewById(R.id.tv_done_delete_sub);
        mDoneBtn.setVisibility(View.GONE);
        // Only the owner's list gets handlers for entering and leaving edit mode.
        if (mIsMyself) {
            mDeleteBtn.setOnClickListener(new SubscribeActivityEditClickListener(this));
            mDoneBtn.setOnClickListener(new SubscribeActivityDoneClickListener(this));
        }
    }

    private void initListView() {
        mListView = (PullToRefreshListView) findViewById(R.id.subscribe_list);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mListView.setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance()));
        mAdapter = new SubscribeAdapter(this);
        mAdapter.setListener(mSubscribeBtnClick);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new SubscribeActivityRefreshListener(this));

        mListView.setOnItemClickListener(new SubscribeActivityItemClickListener(this));
        // Only the owner's list watches data changes to switch the edit buttons and allows long
        // press into edit mode.
        if (mIsMyself) {
            mAdapter.registerDataSetObserver(new SubscribeActivityDataObserver(this));
            mListView.getRefreshableView().setOnItemLongClickListener(new SubscribeActivityItemLongClickListener(this));
        }

        // The load-more footer is tied to the status layout; the callback decides whether the next
        // page may be requested and sends it.
        mEndlessListScrollListener = new LoadMoreScrollListener((StatusLayout) findViewById(R.id.status_layout));
        mEndlessListScrollListener.setLoadMoreCallback(new SubscribeActivityLoadListener(this));
        mListView.setOnScrollListener(mEndlessListScrollListener);
    }

    /**
     * Sends one page request and arms the timeout. Callers pass pageNo++, so the counter moves
     * ahead even if no result comes; for example, load-more after the first page sends 2 and
     * leaves 3.
     */
    final void requestSubscribeList(long uid, int pageNum, int pageSize) {
        mSubscribeCore.requestSubscribeList(uid, pageNum, pageSize);
        // restart the timeout check for this request
        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        mainHandler.postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);
    }

    final void unSubscribe(long uid) {
        mSubscribeCore.unSubscribe(uid);
    }

    @Override
    public void onGetSubscribeList(long uid, List<SubscribeInfo> list, boolean isLast) {
        // Results for another uid, or that arrive after onStop, are ignored; the timeout stays
        // armed in that case and will still fire.
        if (uid != mUid || !shouldHandleData) {
            Logger2.e(this, "zhaolan, uid = " + uid + ", loginUid = " + mUid + ", shouldHandleData = "
                + shouldHandleData);
            return;
        }
        // Cancelling here keeps the timeout from showing the reload view over data that was
        // delivered.
        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        Logger2.e(this, "zhaolan, onGetSubscribeList: uid = " + uid + ", SubscribeInfo list = " + list);
        hideStatus();
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();

        // An empty load-more page marks the last page; otherwise an empty page shows the no-data view.
        if (ListUtils.isEmpty(list)) {
            // Example: a load-more that returns empty while 40 items are shown sets isLastPage; a
            // refresh that returns empty shows the no-data tip, and old items are not cleared.
            if (!shouldClear && !mAdapter.getItems().isEmpty())
                isLastPage = true;
            else
                showNoData(R.drawable.ic_no_callboard, mIsMyself ? R.string.subscribe_tips_non_myself
                    : R.string.subscribe_tips_non_other);
        } else if (uid == mUid && list != null) {
            updateData(list, isLast);
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return mReloadClickListener;
    }

    @Override
    public void onUnSubscribeResult(long uid, boolean success) {
        // On success the row for uid is removed locally, without requesting the list again.
        if (success) {
            showToast(getString(R.string.unsubscribe_successs_tips));
            mAdapter.removeItem(uid);
        } else {
            showToast(getString(R.string.unsubscribe_failed_tips));
        }
    }

    @Override
    public void onSubscribeResult(long uid, boolean success) {
    }

    @Override
    public void onQuerySubscribeResult(long uid, boolean success) {

    }

    @Override
    public void onQuerySubscribeNumResult(long uid, long count) {

    }

    /**
     * Replaces the items when shouldClear is set, otherwise appends them; isLastPage comes from
     * the server flag. Example: a refresh returning 20 items with isLast false clears the list,
     * shows those 20 and keeps load-more enabled.
     */
    private synchronized void updateData(List<SubscribeInfo> newItem, boolean isLast) {
        if (shouldClear) {
            mAdapter.getItems().clear();
        }
        isLastPage = isLast;
        mAdapter.getItems().addAll(newItem);
        mAdapter.notifyDataSetChanged();
    }

    private void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else
            mToast.setText(msg);
        mToast.show();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending timeout so it does not run against this activity's views after
        // destruction.
        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        super.onDestroy();
    }
}
