/*
 * Shows one user's profile (avatar, nickname, id, sex, birthday, area, signature, level badge and
 * credit) for the id passed in the launching intent, and offers a delete button for an existing
 * friend or an accept button for a pending request. onCreate reads the extras and binds the views,
 * and only when checkNetToast() returns true does it wire the buttons, register a friend-core
 * callback, fill the screen from the cache and start a network request. Results come back through
 * the registered client to the handlers below, and each one dismisses the progress dialog and
 * cancels the shared timeout task. onDestroy cancels that task and unregisters the client.
 */
package com.yy.mobile.ui.im;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.BadgeBitmapBuilder;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.provincecity.ProvinceCityUtil;
import com.yy.mobile.util.thread.TaskScheduler;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.AbstractImFriendClient;
import com.garvato.core.im.IImFriendClient;
import com.garvato.core.im.IImFriendCore;
import com.garvato.core.im.ImFriendInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FriendDetailInfoActivity extends BaseActivity {

	/**
	 * Delay passed to handler.schedule for TIMEOUT_DIALOG_TASK by both queryFriendInfo and
	 * deleteFriend; any arriving result cancels the task earlier.
	 */
	public static final int NETWORK_TIMEOUT = 10000;
	public static final String LOG_TAG = "FriendDetailInfoActivity";
	public static final String KEY_YYID = "key_yyid";
	public static final String KEY_STATUS = "key_status";

	/**
	 * Values for the status extra; only UNPASSED is tested, and it shows the accept button when
	 * the user is not yet a friend.
	 */
	public static final int PASSED = 1;
	public static final int UNPASSED = 2;

	private SimpleTitleBar mTitle;
	private CircleImageView mIcon;
	private TextView mNickname;
	private TextView mYid;
	private TextView mSignature;
	private TextView mSex;
	private TextView mBirthday;
	private TextView mLevel;
	private TextView mCredit;
	private TextView mAccount;
	private TextView mArea;
	private RecycleImageView mLevelIcons;
	private Button mDelete;
	private Button mPassAuth;

	/**
	 * Stays 0 when the intent carries no extras, and the cache and network queries are then made
	 * for id 0.
	 */
	long mYyid;
	private int status;
	private boolean isFriend;
	private AbstractImFriendClient mImFriendClient;
	/**
	 * Set by queryFriendInfoFromCache and read by queryFriendInfo to decide whether a loading
	 * dialog is needed.
	 */
	private ImFriendInfo mCacheInfo;

	private BadgeBitmapBuilder drawer;
	TaskScheduler handler;
	DialogManager mDialog;

	/**
	 * Turns the numeric birthday into display text, e.g. 19900521 is parsed as yyyyMMdd and shown
	 * as 1990年05月21日.
	 */
	private SimpleDateFormat orgFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy年MM月dd日");

	// 加载或处理超时后关闭进度对话框
	Runnable TIMEOUT_DIALOG_TASK = new DismissDialogTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_friend_detail);
		if (getIntent().getExtras() != null) {
			mYyid = getIntent().getExtras().getLong(KEY_YYID);
			status = getIntent().getExtras().getInt(KEY_STATUS);
		}

		mDialog = new DialogManager(this);
		drawer = new BadgeBitmapBuilder();
		handler = TaskScheduler.getInstance();
		initView();

		// When the check fails, no listeners or callback are set up and both buttons stay hidden
		// from initView, so the screen stays unfilled.
		if (checkNetToast()) {
			initListener();
			addClient();

			// The cache goes first so known data shows at once, and queryFriendInfo depends on
			// mCacheInfo being set here before it runs.
			queryFriendInfoFromCache();
			queryFriendInfo();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling here keeps the pending timeout from running against a destroyed activity.
		handler.cancel(TIMEOUT_DIALOG_TASK);
		CoreManager2.removeClient(IImFriendClient.class, mImFriendClient);
		super.onDestroy();
	}

	public void initView() {
		mTitle = (SimpleTitleBar) findViewById(R.id.im_friend_detail_title);
		mIcon = (CircleImageView) findViewById(R.id.im_friend_detail_icon);
		mNickname = (TextView) findViewById(R.id.im_friend_detail_nickname);
		mYid = (TextView) findViewById(R.id.im_friend_detail_yyid);
		mSex = (TextView) findViewById(R.id.im_friend_detail_sex);
		mBirthday = (TextView) findViewById(R.id.im_friend_detail_birth);
		mSignature = (TextView) findViewById(R.id.im_friend_detail_sign);
		mLevel = (TextView) findViewById(R.id.im_friend_detail_level);
		mCredit = (TextView) findViewById(R.id.im_friend_detail_credit);
		mArea = (TextView) findViewById(R.id.im_friend_detail_area);
		mAccount = (TextView) findViewById(R.id.im_friend_detail_account);
		mLevelIcons = (RecycleImageView) findViewById(R.id.im_friend_detail_levelicon);
		mDelete = (Button) findViewById(R.id.im_friend_delete);
		mPassAuth = (Button) findViewById(R.id.im_friend_auth);

		// Both actions stay hidden until onGetDetailUserInfo decides which one fits this user.
		mPassAuth.setVisibility(View.GONE);
		mDelete.setVisibility(View.GONE);

		mTitle.setTitleText(getString(R.string.im_friend_authentication));
		mTitle.setLeftButton(R.drawable.title_back, new FriendDetailBackListener(this));
	}

	private void initListener() {
		mDelete.setOnClickListener(new FriendDetailDeleteListener(this));
		mPassAuth.setOnClickListener(new FriendDetailAcceptListener(this));
	}

	/**
	 * 添加回调接口
	 */
	private void addClient() {
		// Forwards the three core callbacks this screen uses to the activity's own handlers.
		mImFriendClient = new AbstractImFriendClient() {
			@Override
			public void onRequestDetailUserInfo(ImFriendInfo friendInfo, CoreError error) {
				onGetDetailUserInfo(friendInfo, error);
			}

			@Override
			public void onAddFriendNotify(long friendUID, int folderID, ImFriendInfo friendInfo) {
				onAcceptRequest(friendUID, folderID, friendInfo);
			}

			@Override
			public void onDeleteFriendNotify(long friendUID, CoreError error) {
				onDeleteFriendRes(friendUID, error);
			}
		};
		CoreManager2.addClient(IImFriendClient.class, mImFriendClient);
	}

	@SuppressWarnings("rawtypes")
	final void showDeleteDialog() {
		List<DialogItem> items = new ArrayList<DialogItem>();
		items.add(new DialogItem(getString(R.string.im_friend_delete_friend), new FriendDeleteAction(this)));
		mDialog.showOptionsDialog(getString(R.string.im_friend_options), items, getString(R.string.cancel));
	}

	/**
	 * 优先使用缓存信息
	 */
	private void queryFriendInfoFromCache() {
		IImFriendCore friendCore = CoreManager.getCore(IImFriendCore.class);
		mCacheInfo = friendCore.getFriendInfo(mYyid);
		if (mCacheInfo != null) {
			onGetDetailUserInfo(mCacheInfo, null);
		}
	}

	private void queryFriendInfo() {
		IImFriendCore friendCore = CoreManager.getCore(IImFriendCore.class);
		friendCore.requestDetailUserInfo(mYyid);

		// The progress dialog and timeout are only needed when the cache gave nothing to show;
		// isFinishing keeps a dialog off a closing activity.
		if (mCacheInfo == null && !isFinishing()) {
			mDialog.showProgressDialog("加载中...");
			handler.schedule(TIMEOUT_DIALOG_TASK, NETWORK_TIMEOUT);
		}
	}

	/**
	 * Sends the delete request, then shows a progress dialog and the same timeout; the outcome
	 * arrives in onDeleteFriendRes.
	 */
	final void deleteFriend() {
		IImFriendCore friendCore = CoreManager.getCore(IImFriendCore.class);
		friendCore.deleteFriend(mYyid);

		if (!isFinishing()) {
			mDialog.showProgressDialog("处理中...");
			handler.schedule(TIMEOUT_DIALOG_TASK, NETWORK_TIMEOUT);
		}
	}

	/**
	 * Runs for each add-friend notify the core delivers; friendUID is only logged, and the screen
	 * closes after the dialog and timeout are cleared.
	 */
	final void onAcceptRequest(long friendUID, int folderID, ImFriendInfo friendInfo) {
		Logger2.e(LOG_TAG, "accept friend success: uid:" + friendUID + ", folder:" + folderID + ", friendInfo:"
				+ friendInfo);
		mDialog.dismissSafely();
		handler.cancel(TIMEOUT_DIALOG_TASK);
		finish();
	}

	/**
	 * A null error means success: it toasts, opens tab 1 of the chat screen and finishes;
	 * otherwise it toasts a failure and logs the code, leaving the screen open.
	 */
	final void onDeleteFriendRes(long friendUID, CoreError error) {
		mDialog.dismissSafely();
		handler.cancel(TIMEOUT_DIALOG_TASK);
		if (error == null) { // 删除好友成功
			Toast.makeText(this, "成功删除好友", Toast.LENGTH_SHORT).show();
			Logger2.e(LOG_TAG, "toast delete friend for test,friendUID=" + friendUID);
			Navigator.toMyChatTab(this, 1);
			finish(); // 立即finish
		} else {
			Toast.makeText(this, "删除好友失败", Toast.LENGTH_SHORT).show();
			Logger2.i(LOG_TAG, "delete friend error: friendUid: " + friendUID + ", error code:" + error.errorCode);
		}
	}

	/**
	 * 根据返回的好友详细信息初始化界面
	 * 
	 * @param info
	 * @param error
	 */
	public void onGetDetailUserInfo(ImFriendInfo info, CoreError error) {
		// Also reached from the cache query, when no dialog or timeout is pending yet, so both
		// calls must tolerate having nothing to undo.
		mDialog.dismissSafely();
		handler.cancel(TIMEOUT_DIALOG_TASK);

		// On error the views keep whatever an earlier call, such as the cached one, already filled
		// in.
		if (error != null) { // 数据获取错误
			Logger2.i(LOG_TAG, "get detail friend info error， error code:" + error.errorCode);
		} else { // 可以填充界面

			ImageLoader.getInstance().loadImage(info.headPhotoUrl, mIcon, ImageConfig.defaultConfig(),
					R.drawable.default_portrait_male, R.drawable.my_defaut_portrait);

			// Friendship is checked for mYyid rather than for info, so a friend gets the delete
			// button, a non-friend with UNPASSED status gets accept, and anyone else gets neither.
			isFriend = CoreManager.getCore(IImFriendCore.class).isMyFriend(mYyid);

			if (isFriend) {
				mPassAuth.setVisibility(View.GONE);
				mDelete.setVisibility(View.VISIBLE);

			} else if (status == FriendDetailInfoActivity.UNPASSED) {
				mPassAuth.setVisibility(View.VISIBLE);
				mDelete.setVisibility(View.GONE);
			} else {
				mDelete.setVisibility(View.GONE);
				mPassAuth.setVisibility(View.GONE);
			}

			mNickname.setText(info.nickName);
			mYid.setText(String.valueOf(info.imId));

			// A null sex is shown the same way as Unknown.
			if (info.sex != null) {
				switch (info.sex) {
				case Unknown:
					mSex.setText(getString(R.string.security));
					break;
				case Male:
					mSex.setText(getString(R.string.im_modify_combo_male));
					break;
				case Female:
					mSex.setText(getString(R.string.im_modify_combo_female));
					break;
				default:
					break;
				}
			} else {
				mSex.setText(getString(R.string.security));
			}

			mArea.setText(ProvinceCityUtil.getInstance(this).getCityName(info.province, info.city));
			// If the birthday does not parse as yyyyMMdd, the text is left as it was and only a
			// log line is written.
			try {
				mBirthday.setText((targetFormat.format((orgFormat.parse(String.valueOf(info.birthDay))))));
			} catch (ParseException e) {
				Logger2.i(LOG_TAG, "error birthday format:" + String.valueOf(info.birthDay) + ", expect: yyyyMMdd");
			}
			mSignature.setText(info.sign);
			// The level number and badge bitmap are both derived from jiFen, while the credit
			// field shows jiFen itself.
			mLevel.setText(String.valueOf(BadgeBitmapBuilder.getLevel(info.jiFen)));
			mLevelIcons.setImageBitmap(drawer.buildLevelBitmap(info.jiFen));
			mCredit.setText(String.valueOf(info.jiFen));
		}
	}
}
