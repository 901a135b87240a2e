/*
 * Shows the detail page of one IM group or folder and lets the user accept an invitation, quit, or
 * change how messages are received. onCreate reads the ids from intent extras and registers an
 * IImGroupClient whose callbacks forward to the public on* handlers. It then paints cached info
 * and requests fresh info from IImGroupCore. Requests that wait on a reply show a progress dialog
 * and schedule the shared TIMEOUT_DIALOG_TASK, which the reply handlers cancel. An alias id is
 * first resolved to a group id and folder id, and then the detail query runs again.
 */
package com.yy.mobile.ui.im;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelper.FaceType;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.thread.TaskScheduler;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.AbstractImGroupClient;
import com.garvato.core.im.IImGroupClient;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.ImGroupInfo;
import com.garvato.core.im.ImGroupInfo.GroupMsgRcvMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 群信息
 */
public class GroupDetailInfoActivity extends BaseActivity{
	public static final String KEY_GROUP_FOLDERID = "key_folderid";
	public static final String KEY_GROUPID = "key_groupid";
	public static final String KEY_GROUP_ALIASID = "key_aliasid";
	public static final String KEY_GROUP_INVITERUID = "key_inviteruid";
	public static final String KEY_GROUP_CHECKSUM = "key_checksum";
	public static final String KEY_GROUP_TYPE = "key_type";
	public static final String KEY_GROUP_STATUS = "key_status";
	/**
	 * Compared against status: the accept button appears only when status equals UNPASSED and
	 * inviterUid is positive.
	 */
	public static final int PASSED = 1;
	public static final int UNPASSED = 2;	
	private long mGid;
	private long mFolderid;
	private long mAliasid;
	private long inviterUid;
	private int checkSum;
	private int type;
	private int status;
	
	private SimpleTitleBar mTitle;
	private CircleImageView mIcon;
	private TextView mGroupname;
	private TextView mCreator;
	private TextView mSetting;
	private TextView mSettingLabel;
	private Button mQuit;
	private Button mAccept;
	private TextView mGroupNumberLabel;
	private TextView mGroupIntroLabel;
	private RelativeLayout mSettingContainer;
	/**
	 * Result of the local-cache lookup. When it is non-null, queryGroupOrFolderInfo shows no
	 * loading dialog and schedules no timeout, so onGetDetailGroupOrFolderInfo skips the cancel.
	 */
	private ImGroupInfo mCacheInfo;
	private TextView mGroupIntro,mGroupNumber,mGroupIntroDetail;
	private TaskScheduler handler;
	/**
	 * Recomputed each time detail info is painted. It stays false until then, so taps on the
	 * setting row before data arrives open nothing.
	 */
	private boolean isIn;
	DialogManager mDialog;
	
	/**
	 * Delay passed to handler.schedule for each timeout task in this class.
	 */
	public static final int NETWORK_TIMEOUT = 10000;
	
	public static final String LOG_TAG = "GroupDetailInfoActivity";
	private List<DialogItem> portraitSettingBtnItems = new ArrayList<DialogItem>();
	/**
	 * One shared timeout task. Every schedule and cancel in this class uses this same instance,
	 * so removing it cancels whichever request posted it.
	 */
	private Runnable TIMEOUT_DIALOG_TASK = new GroupDetailDismissTask(this);
	private AbstractImGroupClient mImGroupClient;
	
	@Override
	protected void onDestroy() {
		// Cancels any pending timeout before teardown, so it cannot fire against a destroyed
		// activity.
		handler.cancel(TIMEOUT_DIALOG_TASK);
		// Unregisters the same client instance that addClient registered.
		CoreManager2.unregisterClient(IImGroupClient.class, mImGroupClient);
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_group_info);
		// Without extras every id stays 0. A zero mAliasid sends both queries down the
		// group/folder-id path.
		if(getIntent().getExtras() != null){
			mFolderid = getIntent().getExtras().getLong(KEY_GROUP_FOLDERID);
			mGid = getIntent().getExtras().getLong(KEY_GROUPID);
			mAliasid = getIntent().getExtras().getLong(KEY_GROUP_ALIASID);
			inviterUid = getIntent().getExtras().getLong(KEY_GROUP_INVITERUID);
			checkSum = getIntent().getExtras().getInt(KEY_GROUP_CHECKSUM);
			type = getIntent().getExtras().getInt(KEY_GROUP_TYPE);
			status = getIntent().getExtras().getInt(KEY_GROUP_STATUS);
		}
		mDialog = new DialogManager(this);
		mDialog.disableReuse();
		handler = TaskScheduler.getInstance();
		initView();
		// When checkNetToast() returns false, only the views and title bar are set up: there are
		// no click listeners, no core client and no queries.
		if(checkNetToast()) {
			initListener();
			initItem();
			addClient();
			queryGroupOrFolderInfoFromCache();
			queryGroupOrFolderInfo();
		}
	}

	private void initView() {
		mTitle = (SimpleTitleBar)findViewById(R.id.simple_title_bar);
		mIcon = (CircleImageView)findViewById(R.id.icon);
		mGroupname = (TextView)findViewById(R.id.groupname);
		mGroupNumberLabel = (TextView)findViewById(R.id.group_number_label);
		mGroupNumber = (TextView)findViewById(R.id.group_number);
		mCreator = (TextView)findViewById(R.id.creator_name);
		mSetting = (TextView)findViewById(R.id.setting);
		mSettingLabel = (TextView)findViewById(R.id.setting_label);
		mQuit = (Button)findViewById(R.id.quit);
		mAccept = (Button)findViewById(R.id.accept);
		mGroupIntro = (TextView)findViewById(R.id.group_intro);
		mGroupIntroLabel = (TextView)findViewById(R.id.group_intro_label);
		mGroupIntroDetail = (TextView)findViewById(R.id.group_intro_detail);
		mSettingContainer = (RelativeLayout)findViewById(R.id.setting_container);
		
		mQuit.setVisibility(View.GONE);
		mAccept.setVisibility(View.GONE);
		
		mTitle.setTitle(getString(R.string.string_group_detail_label_groupinfomation));
		mTitle.setLeftButton(R.drawable.icon_titlebar_back, new GroupDetailBackListener(this));
	}

	private void initListener() {
		mSettingContainer.setOnClickListener(new GroupSettingClickListener(this));
		mQuit.setOnClickListener(new GroupQuitClickListener(this));
		mAccept.setOnClickListener(new GroupAcceptClickListener(this));
	}

	private void initItem() {
		// The order is beat, sum, forbidden, and each action receives this activity. The list is
		// built once here and reused by every showSettingDialog call.
		DialogItem portraitSettingBtnItem = new DialogItem(getString(R.string.string_im_message_setting_beat),new GroupMsgRcvBeatAction(this));
		portraitSettingBtnItems.add(portraitSettingBtnItem);
		portraitSettingBtnItem = new DialogItem(getString(R.string.string_im_message_setting_sum),new GroupMsgRcvSumAction(this));
		portraitSettingBtnItems.add(portraitSettingBtnItem);
		portraitSettingBtnItem = new DialogItem(getString(R.string.string_im_message_setting_forbidden),new GroupMsgRcvForbiddenAction(this));
		portraitSettingBtnItems.add(portraitSettingBtnItem);
	}

	/**
	 * 添加处理监听回调
	 */
	private void addClient() {
		// Group callbacks pass 0 and folder callbacks pass 1, the same 0/1 convention that
		// isGroupOrFolder returns and that onGetDetailGroupOrFolderInfo switches on.
		mImGroupClient = new AbstractImGroupClient() {
			@Override
			public void onRequestDetailGroupInfo(List<ImGroupInfo> infoList, CoreError error) {
				onGetDetailGroupOrFolderInfo(infoList, error, 0);					
			}
			
			@Override
			public void onRequestDetailFolderInfo(List<ImGroupInfo> infoList, CoreError error) {
				onGetDetailGroupOrFolderInfo(infoList, error, 1);
			}
			
			@Override
			public void onRequestGroupByGroupAliasId(ImGroupInfo curInfo, CoreError error) {
				onGetDetailGroupByAliasId(curInfo, error);
			}
			
			@Override
			public void onAcceptInvitationNotify(long groupId, long folderId,
					long inviterUid, boolean isJoinSuccess, CoreError error) {
				if (!isFinishing())
					mDialog.showProgressDialog("处理中...");
				onAcceptRequestGroup(groupId, folderId, inviterUid, isJoinSuccess, error);
			}
			
			@Override
			public void onQuitGroupOrFolderNotify(long groupId, long folderId,
					CoreError error) {
				onQuitGroup(groupId, folderId, error);
			}
			
			@Override
			public void onSetGroupMessageReceiveMode(long groupId, long folderId, GroupMsgRcvMode msgRcvMode, CoreError error) {
				onSetGroupMsgRcvMode(groupId, folderId, msgRcvMode, error);
			}
		};
		
		CoreManager2.registerClient(IImGroupClient.class, mImGroupClient);
	}

	final void showQuitDialog(){
		// Builds a fresh one-item list on each call. Choosing the item runs GroupQuitAction, and
		// the cancel button closes the dialog without a request.
		List<DialogItem> dialogItems = new ArrayList<DialogItem>();
		DialogItem portraitBtn = new DialogItem(getString(R.string.string_group_detail_quit_confirm),new GroupQuitAction(this));
		dialogItems.add(portraitBtn);
		mDialog.showListDialog(getString(R.string.string_group_detail_label_quit), dialogItems, getString(R.string.string_dialog_cancel));
	}
	
	final void showSettingDialog(){
		if(isIn){
			mDialog.showListDialog(getString(R.string.string_group_detail_label_setting), portraitSettingBtnItems, getString(R.string.string_dialog_cancel));
		}
	}
	
	final void acceptGroupRequest(){
		// Sends the checksum and type taken from the intent. The reply arrives through
		// onAcceptInvitationNotify and then onAcceptRequestGroup.
		CoreManager.getCore(IImGroupCore.class).acceptJoinGroupOrFolderInvitation(
				mGid, mFolderid, inviterUid, checkSum, type);
		if (!isFinishing()) {
			mDialog.showProgressDialog("处理中...");
			handler.schedule(TIMEOUT_DIALOG_TASK, NETWORK_TIMEOUT);
		}
	}
	
	/**
	 * 从本地缓存查询群或组信息
	 */
	private void queryGroupOrFolderInfoFromCache() {
		// On the alias branch this stays 0, so a cached entry found by alias id is painted with
		// the group layout.
		int isFolderOrGroup = 0;//1-folder，0-group
		if (mAliasid != 0) {
			mCacheInfo = CoreManager.getCore(IImGroupCore.class).getGroupInfoByAliasId(mAliasid);
		} else {
			mCacheInfo = CoreManager.getCore(IImGroupCore.class).getGroupInfo(mGid, mFolderid);
			isFolderOrGroup = CoreManager.getCore(IImGroupCore.class).isGroupOrFolder(mGid, mFolderid);
		}
		if (mCacheInfo != null) {
			List<ImGroupInfo> infoList = new ArrayList<ImGroupInfo>();
			infoList.add(mCacheInfo);
			// Passing a null error makes the cached entry go through the same painting path as a
			// server reply.
			onGetDetailGroupOrFolderInfo(infoList, null, isFolderOrGroup);
		}
	}

	private void queryGroupOrFolderInfo() {
		// A loading dialog is needed only when nothing is on screen yet. With cached data, the
		// refresh happens silently and later replies repaint over it.
		if (mCacheInfo == null && !isFinishing()) {
			mDialog.showProgressDialog("加载中...");
			handler.schedule(TIMEOUT_DIALOG_TASK, NETWORK_TIMEOUT);
		}
		
		// Alias ids are resolved first. onGetDetailGroupByAliasId stores the returned groupId and
		// folderId, sets mAliasid to 0, and calls this method again. Example: alias 12345 resolves
		// to groupId G and folderId F, and the second pass calls isGroupOrFolder(G, F).
		if (mAliasid != 0){
			CoreManager.getCore(IImGroupCore.class).requestGroupByGroupAliasId(mAliasid);
		} else {
			int isFolderOrGroup = CoreManager.getCore(IImGroupCore.class).isGroupOrFolder(mGid, mFolderid);
			List<Long> groupOrFolderIds = new ArrayList<Long>();
			if(isFolderOrGroup == 0){
				groupOrFolderIds.add(mGid);
				CoreManager.getCore(IImGroupCore.class).requestDetailGroupInfo(groupOrFolderIds);
			} else if (isFolderOrGroup == 1){
				groupOrFolderIds.add(mFolderid);
				CoreManager.getCore(IImGroupCore.class).requestDetailFolderInfo(mGid, groupOrFolderIds);
			} else {
				Toast.makeText(this, "参数错误！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	final void quitGroup(){
		// The dialog and timeout are set up before the request is sent, so the dismiss and cancel
		// in onQuitGroup always find something to clear.
		if (!isFinishing()) {
			mDialog.showProgressDialog("处理中...");
			handler.schedule(TIMEOUT_DIALOG_TASK, NETWORK_TIMEOUT);
		}
		CoreManager.getCore(IImGroupCore.class).quitGroupOrFolder(mGid, mFolderid);
	}
	
	final void setGroupMsgRcvMode(GroupMsgRcvMode groupMsgRcvMode){
		// No dialog or timeout is used here. onSetGroupMsgRcvMode updates the label only when the
		// reply carries no error.
		CoreManager.getCore(IImGroupCore.class).setGroupMessageReceiveMode(mGid, mFolderid, groupMsgRcvMode);
	}
	
	public void onAcceptRequestGroup(long app_gid, long app_folderId, long app_inviterUid,
			boolean app_isJoinSuccess, CoreError error) {
		// Dismisses the dialog and cancels the timeout before branching, so both success and
		// failure clear them. On success the page finishes; on error it stays open with a toast.
		mDialog.dismissSafely();
		handler.cancel(TIMEOUT_DIALOG_TASK);
		if (error == null) {
			Logger2.e(LOG_TAG, "accept success: groupId:" + app_gid + ", folderId:" + app_folderId + ", inviterId:" + app_inviterUid + ", fromDefaultFolder:" + app_isJoinSuccess);
			finish();
		} else {
			Toast.makeText(this, "发生错误！", Toast.LENGTH_SHORT).show();
			Logger2.i(LOG_TAG, "quit group error: groupId: " + app_gid + ", folderId:" + app_folderId 
					+ ", inviterId:" + app_inviterUid + ", fromDefaultFolder:" + app_isJoinSuccess 
					+ ", error code:" + error.errorCode);
		}
	}

	public void onQuitGroup(long app_gid, long app_folderId, CoreError error) {
		mDialog.dismissSafely();
		handler.cancel(TIMEOUT_DIALOG_TASK);
		if (error == null) {
			Toast.makeText(this, "成功退出该群", Toast.LENGTH_SHORT).show();
			Logger2.e(LOG_TAG, "toast delete group for test groupId="
					+ app_gid);
			// After a successful quit, opens the chat tab with index 2 and then closes this page.
			Navigator.toMyChatTab((Context) this, 2);
			finish();
		} else {
			// Error code 10110 gets its own toast and log line, separate from other quit failures.
			if (error.errorCode == 10110) {
				Toast.makeText(this, "创建人不能退出群", Toast.LENGTH_SHORT).show();
				Logger2.e(LOG_TAG, "user try to quit his own group, gourpId="
						+ app_gid + ", folderId=" + app_folderId);
			} else {
				Toast.makeText(this, "退出失败", Toast.LENGTH_SHORT).show();
				Logger2.i(LOG_TAG, "quit group error: groupId: " + app_gid + ", folderId:" + app_folderId 
						+ ", error code:" + error.errorCode);
			}
		}
	}
	
	public void onGetDetailGroupByAliasId(ImGroupInfo curInfo, CoreError error) {
		// On success the progress dialog is left open for the follow-up query, which schedules a
		// new timeout if there is no cache.
		handler.cancel(TIMEOUT_DIALOG_TASK);
		if(error == null){			
			// On success curInfo is dereferenced directly, so a success reply must carry a
			// non-null info.
			mGid = curInfo.groupId;
			mFolderid = curInfo.folderId;
			mAliasid = 0;
			// mAliasid is now 0, so this second call takes the id branch and does not resolve the
			// alias again.
			queryGroupOrFolderInfo();
		}else{
			mDialog.dismissSafely();			
			Logger2.i(LOG_TAG, "queryGroupOrFolderInfo by aliasId error:" + error.errorCode);
		}
	}

	public void onGetDetailGroupOrFolderInfo(List<ImGroupInfo> infoList, CoreError error, int isFolderOrGroup) {
		// Runs on every call, including the cached paint from onCreate, so any progress dialog
		// closes whenever info is painted.
		mDialog.dismissSafely();
		// The timeout is scheduled only when there was no cached info, so it is cancelled only in
		// that case.
		if (mCacheInfo == null) {
			handler.cancel(TIMEOUT_DIALOG_TASK);
		}
		// A null or empty list logs the error, if one was given, and leaves the screen as it was.
		if(infoList == null || infoList.size() == 0){
			if(error != null)
				Logger2.e(LOG_TAG, "get null group detail info, error info: code:" + error.errorCode + " message: " + error.message);
			return;
		}
		// Only the first entry is shown, even when the list holds several.
		ImGroupInfo groupInfo = (ImGroupInfo)infoList.get(0);
		
		FaceHelper.loadFace(groupInfo.logoUrl, groupInfo.logoIndex, FaceType.GroupFace, mIcon, ImageConfig.defaultImageConfig(), 2130838340);
		// In folder mode the number and intro labels are relabelled, the folder name and quit text
		// are used, and the number field still shows aliasId. In group mode the layout defaults
		// stay. Any other value leaves the name and number untouched.
		if(isFolderOrGroup == 1){	
			mGroupNumberLabel.setText("所属群号");
			mGroupIntroLabel.setText("组简介");
			mGroupname.setText(groupInfo.folderName);
			mQuit.setText(getString(R.string.string_group_detail_quit_folder));
			mSettingLabel.setText(getString(R.string.string_im_message_setting));
			mGroupNumber.setText(String.valueOf(groupInfo.aliasId));
		}else if(isFolderOrGroup == 0){
			mGroupname.setText(groupInfo.groupName);	
			mGroupNumber.setText(String.valueOf(groupInfo.aliasId));
		}
		
		// The description replaces the intro placeholder only when CollectionUtils.isEmpty reports
		// it non-empty. Otherwise the layout default stays visible.
		if(!CollectionUtils.isEmpty(groupInfo.groupDesc)){
			mGroupIntroDetail.setText(groupInfo.groupDesc);
			mGroupIntroDetail.setVisibility(View.VISIBLE);
			mGroupIntro.setVisibility(View.GONE);
		}
		
		// Membership is checked with mGid and mFolderid, not with groupInfo. On the alias path
		// these hold the resolved ids once the second query has run.
		isIn = CoreManager.getCore(IImGroupCore.class).isMyGroupOrFolder(mGid, mFolderid);
		if(isIn){
			mQuit.setVisibility(View.VISIBLE);
			mAccept.setVisibility(View.GONE);
		} else {
			// Example: inviterUid 1001 with status 2 (UNPASSED) shows only the accept button. The
			// same uid with status 1 hides both buttons.
			if(inviterUid > 0 && status == UNPASSED){
				mAccept.setVisibility(View.VISIBLE);
				mQuit.setVisibility(View.GONE);
			}else{
				mQuit.setVisibility(View.GONE);
				mAccept.setVisibility(View.GONE);
			}
		}
		
		// A null mode leaves the setting text at its current value.
		if(groupInfo.msgRcvMode != null){
			switch(groupInfo.msgRcvMode){
				// Default, Beat and Pop all share the beat label.
				case Msg_Rcv_Default:
				case Msg_Rcv_Beat:
				case Msg_Rcv_Pop:
					mSetting.setText(getString(R.string.string_im_message_setting_beat));	
					break;
				case Msg_Rcv_Sum:
					mSetting.setText(getString(R.string.string_im_message_setting_sum));
					break;
				case Msg_Rcv_Forbidden:
					mSetting.setText(getString(R.string.string_im_message_setting_forbidden));
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Updates the setting label from the mode echoed back in the reply, not from the item the user
	 * tapped. On error only a log line is written.
	 */
	public void onSetGroupMsgRcvMode(long app_gid, long app_folderId, GroupMsgRcvMode app_msgRcvMode, CoreError error) {
		if(error == null){
			Logger2.e(LOG_TAG, "消息模式设置成功！");
			// Pop has no case here, so a Pop reply leaves the label unchanged, unlike the painting
			// path, which maps Pop to the beat label.
			switch(app_msgRcvMode){
				case Msg_Rcv_Beat:
					mSetting.setText(getString(R.string.string_im_message_setting_beat));				
					break;
				case Msg_Rcv_Sum:
					mSetting.setText(getString(R.string.string_im_message_setting_sum));
					break;
				case Msg_Rcv_Default:
					mSetting.setText(getString(R.string.string_im_message_setting_beat));
					break;
				case Msg_Rcv_Forbidden:
					mSetting.setText(getString(R.string.string_im_message_setting_forbidden));
					break;
				default:
					break;
			}
		} else {
			Logger2.i(LOG_TAG, "消息模式设置失败，resCode:" + error.errorCode);
		}
	}
	
}
