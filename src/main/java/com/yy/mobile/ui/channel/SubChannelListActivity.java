/*
 * Lists channels with their sub-channels in a pinned-header expandable list and joins the one the
 * user taps. Loading starts by posting SubChannelRequestTask 100 ms after creation, and
 * requestData pairs each list request with a 10 s EmptyCheckTask that the list callback cancels. A
 * join calls changeSubChannel and arms a JoinTimeoutShowTask delayed 1.5 s. onRequestJoinChannel
 * then cancels the pending tasks, dismisses the joining dialog if it is shown, and either finishes
 * the activity or shows a password dialog or toast, depending on the error code.
 */
package com.yy.mobile.ui.channel;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import com.yy.mobile.R;
import com.yy.mobile.ui.channel.adapter.ChannelExpandableAdapter;
import com.yy.mobile.ui.widget.PinnedHeaderExpandableListView;
import com.yy.mobile.ui.widget.PinnedHeaderListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelCore;
import com.bratevik.protocol.UserDataRes;

import java.util.List;

public class SubChannelListActivity extends BaseChannelActivity implements PinnedHeaderListener {
	private static final long JOIN_CHANNEL_TIME_OUT_MILLIS = 10000;
	/**
	 * Online counts from updateChannelOnlineCount are applied at most once per this interval;
	 * updates that arrive in between are dropped.
	 */
	private static final long UPDATE_ONLINE_COUNT_MILLIS = 4000;
	/**
	 * Delay of checkRequestTimeoutTask after each channel list request.
	 */
	private static final long REQUEST_TIME_OUT_MILLIS = 10000;
	/**
	 * A join result that arrives within this delay cancels showJoiningTask before it runs.
	 */
	private static final long SHOW_JOINING_DIALOG_DELAY_MILLIS = 1500;

	private PinnedHeaderExpandableListView mListView;
	private View mHeaderView;
	private View mBackBtn;

	IChannelCore mChannelCore;
	ChannelExpandableAdapter mAdapter;
	ChannelInfo prepareJoinInfo;

	/**
	 * The password-error toast is shown only while this is true, and showing it clears the flag.
	 */
	boolean isCheckingPwd = false;

	/**
	 * True while the joining dialog is up; stopShowJoining dismisses through the dialog manager
	 * only when this is set.
	 */
	boolean isJoiningShowing = false;

	/**
	 * elapsedRealtime of the last applied online-count update; it starts at 0 so that the first
	 * update after startup passes the check.
	 */
	private long mLastUpdateOnlineCountTime = 0;

	private Runnable showJoiningTask = new JoinTimeoutShowTask(this);
	/**
	 * Removed by both startShowJoining and stopShowJoining, so a new join or any join result
	 * cancels a pending join timeout.
	 */
	Runnable checkJoinTimeoutTask = new JoinTimeoutTask(this);

	/**
	 * Posted by requestData and cancelled when the channel list result arrives.
	 */
	private Runnable checkRequestTimeoutTask = new EmptyCheckTask(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_channel_list);
		initTitleBar();
		initListView();

		showLoading();
		mChannelCore = CoreManager2.getChannelCore();
		// The first request is posted on the activity handler 100 ms after the loading view is
		// shown.
		getHandler().postDelayed(new SubChannelRequestTask(this), 100);
	}

	private void initTitleBar() {
		mBackBtn = findViewById(R.id.btn_back);
		mBackBtn.setOnClickListener(new FinishActivityClickListener(this));
	}

	private void initListView() {
		mListView = (PinnedHeaderExpandableListView) findViewById(R.id.channels_list);
		mAdapter = new ChannelExpandableAdapter(getContext(), mListView);
		mListView.setAdapter(mAdapter);
		mListView.setGroupIndicator(null);
		mListView.setOnChildClickListener(new ChildClickListener(this));
		mListView.setOnGroupClickListener(new GroupClickListener(this));
	}

	final void requestData() {
		mChannelCore.requestChannelInfoList();

		// Removing before posting restarts the 10 s window, so repeated requests never leave two
		// timeouts pending.
		getHandler().removeCallbacks(checkRequestTimeoutTask);
		getHandler().postDelayed(checkRequestTimeoutTask, REQUEST_TIME_OUT_MILLIS);
	}

	final void joinChannel(final ChannelInfo channel) {
		// Returns without joining when checkNetToast() returns false or the channel is null.
		if (!checkNetToast() || channel == null) {
			return;
		}

		// Tapping the channel already joined (same topSid and subSid) just closes the list without
		// changing channel.
		if (mChannelCore.getCurrentChannelInfo().topSid == channel.topSid
				&& mChannelCore.getCurrentChannelInfo().subSid == channel.subSid) {
			finish();
		} else {
			Logger2.info(this, "huiping,[ChannelCore Response] =>  joinChannel current topSid = " + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid + ", subSid = "
					+ CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + ", goto topSid = " + channel.topSid + ", subSid = " + channel.subSid);

			mChannelCore.changeSubChannel(channel.topSid, channel.subSid, "");
			prepareJoinInfo = channel;

			startShowJoining();
		}
	}

	final void startShowJoining() {
		// Both pending tasks are cancelled before only showJoiningTask is rearmed. Two quick taps
		// therefore leave one showJoiningTask, due 1.5 s after the later tap, and no join timeout
		// pending.
		getHandler().removeCallbacks(showJoiningTask);
		getHandler().removeCallbacks(checkJoinTimeoutTask);
		getHandler().postDelayed(showJoiningTask, SHOW_JOINING_DIALOG_DELAY_MILLIS);
	}

	private void stopShowJoining() {
		getHandler().removeCallbacks(showJoiningTask);
		getHandler().removeCallbacks(checkJoinTimeoutTask);
		if (isJoiningShowing) {
			getDialogManager().dismissDialog();
			isJoiningShowing = false;
		}
	}

	@Override
	public OnClickListener getLoadListener() {
		// A new reload listener is created on each call.
		return new SubChannelReloadClickListener(this);
	}

	@Override
	public void onRequestChannelInfoList(List<ChannelInfo> channelList, CoreError coreError) {
		super.onRequestChannelInfoList(channelList, coreError);
		Logger2.info(this, "huiping, onRequestChannelInfoList infoList = " + channelList + ", error = " + coreError);
		// 任何情况，都删除超时回调，然后更新界面
		getHandler().removeCallbacks(checkRequestTimeoutTask);
		// 停止显示正在加载，不管成功还是失败都要显示列表
		hideStatus();

		// The adapter gets the delivered list whether the request succeeded or failed, together
		// with the online counts read from the channel core.
		mAdapter.setChannels(channelList);
		mAdapter.setSubChannelCounts(mChannelCore.getSubChannelOnline());
		mAdapter.notifyDataSetChanged();

		// The pinned header is refreshed only when there is at least one group to draw it from.
		if (mAdapter.getGroupCount() > 0) {
			mListView.refreshPinnedHeader();
		}
		// Selection runs after notifyDataSetChanged, so it searches the newly set groups and
		// children.
		selectCurrentChannel();
	}

	@Override
	public void updateChannelOnlineCount(int topSid, SparseIntArray subCounts) {
		super.updateChannelOnlineCount(topSid, subCounts);

		long now = SystemClock.elapsedRealtime();
		// Example of the 4000 ms gate after an update applied at 9000 ms: an update at 10000 is
		// dropped (1000 elapsed), one at 12000 is dropped (3000), and one at 15000 is applied
		// (6000) and becomes the new reference.
		if (now - mLastUpdateOnlineCountTime > UPDATE_ONLINE_COUNT_MILLIS) {
			mLastUpdateOnlineCountTime = now;
			mAdapter.setSubChannelCounts(subCounts);
		}
	}

	@Override
	public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError error) {
		super.onRequestJoinChannel(channelInfo, error);
		// After the super call, results that arrive while the activity is finishing are ignored.
		if (!isFinishing()) {
			Logger2.info(this, "huiping, onRequestJoinChannel error = " + (error == null ? "null" : error.errorCode) + ", channelInfo = " + channelInfo);
			// Pending show and timeout tasks are cancelled for every outcome before the error is
			// examined.
			stopShowJoining();
			// A null error closes the list. Codes 6, 401 and 405 show the password dialog with
			// PasswordDialogCallback, 403 shows the banned toast, other codes of 400 or more show
			// the retry toast, and any remaining code also finishes. 401, 403 and 405 must be
			// tested before the >= 400 branch, or they would get the generic toast.
			if (error == null) {
				finish();
			} else if (error.errorCode == 6 || error.errorCode == 401 || error.errorCode == 405) {
				// 密码错误
				showPasswordErrorToast();
				getDialogManager().showPasswordDialog(new PasswordDialogCallback(this));
			} else if (error.errorCode == 403) {
				toast(R.string.toast_banned_for_joining_channel);
			} else if (error.errorCode >= 400) {
				toast(R.string.server_error_try_again);
			} else {
				finish();
			}
		}
	}

	@Override
	public void onKickMulti(UserDataRes result) {
		// Any multi-kick result closes the list without its content being examined.
		finish();
	}

	private void showPasswordErrorToast() {
		if (isCheckingPwd) {
			toast(R.string.password_error);
			isCheckingPwd = false;
		}
	}

	final void hideIme() {
		// The keyboard is hidden 100 ms later through HideKeyboardTask rather than immediately.
		getHandler().postDelayed(new HideKeyboardTask(this), 100);
	}

	public View getPinnedHeader() {
		return null;
	}

	@Override
	public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
		Logger2.info(this, "huiping, updatePinnedHeader firstVisibleGroupPos = " + firstVisibleGroupPos);
		// The bounds check rejects -1 and positions past the last group; with 3 groups, only 0 to
		// 2 update the header. The adapter then redraws that group's view into headerView with its
		// current expanded state.
		if (headerView != null && firstVisibleGroupPos >= 0 && firstVisibleGroupPos < mAdapter.getGroupCount()) {
			mAdapter.getGroupView(firstVisibleGroupPos, mListView.isGroupExpanded(firstVisibleGroupPos), headerView, null);
		}
	}

	@Override
	public void onPinnedHeaderClick(int groupPosition) {
		// Tapping the pinned header goes through joinChannel, so the network, null and
		// already-current checks apply.
		joinChannel(mAdapter.getChannel(groupPosition));
	}

	private void selectCurrentChannel() {
		Logger2.info(this, "selectCurrentChannel current topSid = " + mChannelCore.getCurrentChannelInfo().topSid + ", subSid = "
				+ mChannelCore.getCurrentChannelInfo().subSid);
		// Groups are searched in order, each checked before its children, and the first match
		// wins. A match either selects the group directly or expands it and selects the child.
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			if (ChannelExpandableAdapter.isCurrentChannel(mAdapter.getChannel(i))) {
				mListView.setSelectedGroup(i);
				Logger2.info(this, "selectCurrentChannel " + i);

				return;
			}
			for (int childPos = 0; childPos < mAdapter.getChildrenCount(i); childPos++) {
				if (ChannelExpandableAdapter.isCurrentChannel(mAdapter.getSubChannel(i, childPos))) {
					mListView.expandGroup(i);
					mListView.setSelectedChild(i, childPos, true);
					Logger2.info(this, "selectCurrentChannel " + i + ":" + childPos);
					return;
				}
			}
		}
	}
}
