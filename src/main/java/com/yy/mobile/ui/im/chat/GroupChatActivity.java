/*
 * Group or folder chat screen built on the shared chat activity, keyed by a group id and folder id
 * read from the launch intent. Before super.onCreate runs, it fetches the group and group-message
 * cores, resolves the cached group info (or builds a placeholder and requests folder details), and
 * sends the first history query. Callbacks from both cores pass through isThisGroup, so only
 * events for this exact group and folder reach the adapter and title bar. Each batch of received
 * or loaded messages gathers its sender uids into the shared uids list, requests their base user
 * info with a context tagged by this instance, and clears the list.
 */
package com.yy.mobile.ui.im.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.im.GroupMsgHolder;
import com.garvato.core.im.IImGroupClient;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.IImGroupMsgClient;
import com.garvato.core.im.ImFriendInfo;
import com.garvato.core.im.ImGroupInfo;
import com.garvato.core.im.ImGroupInfo.GroupMsgRcvMode;
import com.garvato.core.im.ImGroupMsgCore;
import com.garvato.core.im.ImGroupMsgInfo;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 群聊
 * 
 */
public class GroupChatActivity extends ChatActivity<ImGroupMsgInfo> implements IImGroupClient, IImGroupMsgClient {

	/**
	 * Bundle key under which groupInfo is written in onSaveInstanceState and read in onCreate.
	 */
	public static final String GROUP_INFO_KEY = "group_info_key";

	/**
	 * Group or folder shown by this screen; package-visible so ShareGroupClickListener can read
	 * its ids. Every isThisGroup check compares against it, so it must be set before any core
	 * callback arrives.
	 */
	ImGroupInfo groupInfo;

	/**
	 * Scratch list of sender uids for one batch; each handler sends it in a single base user info
	 * request and clears it before returning. A sender who appears twice in a batch is added
	 * twice.
	 */
	private List<Long> uids = new ArrayList<Long>();

	/**
	 * Both cores are fetched in initGroupInfo, which runs before super.onCreate, so they are set
	 * before onResume and the send methods use them.
	 */
	private IImGroupCore imGroupCore;

	private ImGroupMsgCore imGroupMsgCore;

	// Tags base user info requests so that only replies to this screen are handled
	private Map<Integer, String> createFriendCoreContext() {
		// Holds a single entry: a fixed integer key whose value is String.valueOf(this).
		// isFriendCoreContext checks for the same pair.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(1193046, String.valueOf(this));
		return map;
	}

	/**
	 * A null context, a missing key or another instance's string all return false.
	 */
	private boolean isFriendCoreContext(Map<Integer, String> context) {
		return context != null && context.containsKey(1193046)//
				&& context.get(1193046).equals(String.valueOf(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			groupInfo = (ImGroupInfo) savedInstanceState.getSerializable(GROUP_INFO_KEY);
		}
		// Runs before super.onCreate so groupInfo and both cores exist before the base class
		// starts its setup.
		initGroupInfo();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (groupInfo != null) {
			// Paired with exitImGroupFolder in onPause, so each resume is matched by one exit for
			// the same ids.
			imGroupMsgCore.enterImGroupFolder(groupInfo.groupId, groupInfo.folderId);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (groupInfo != null) {
			imGroupMsgCore.exitImGroupFolder(groupInfo.groupId, groupInfo.folderId);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(GROUP_INFO_KEY, groupInfo);
	}

	private void initGroupInfo() {
		// Both ids default to 0 when the extra is absent; only the group id is checked for that.
		long groupId = getIntent().getLongExtra("key_groupid", 0L);
		long folderId = getIntent().getLongExtra("key_folderid", 0L);
		imGroupCore = CoreManager.getCore(IImGroupCore.class);
		imGroupMsgCore = CoreManager.getCore(ImGroupMsgCore.class);
		// A missing group id shows a toast and finishes; finish() does not return, so the rest of
		// this method still runs.
		if (groupId == 0L) {
			Toast.makeText(this, 2131034790, Toast.LENGTH_SHORT).show();
			finish();
		}
		groupInfo = imGroupCore.getGroupInfo(groupId, folderId);
		// With no cached info, a placeholder carrying the requested ids keeps isThisGroup and the
		// title bar working while folder details are requested.
		if (groupInfo == null) {
			groupInfo = new ImGroupInfo();
			groupInfo.groupId = groupId;
			groupInfo.folderId = folderId;
			groupInfo.groupName = "test";
			groupInfo.folderName = "test";
			// The anonymous ArrayList subclass with an instance initializer builds a one-element
			// list holding folderId.
			imGroupCore.requestDetailFolderInfo(groupId, new ArrayList<Long>() {
				{
					add(folderId);
				}
			});
		}
		// Same arguments as getHistoryMessage's branch with no anchor message.
		imGroupMsgCore.queryHistoryMsgList(groupId, folderId, -1, 0L, 20);
	}

	@Override
	public void initListView() {
		// 群聊，显示用户昵称头像
		chatAdapter.setGroupChat(true);
		// The adapter is switched to group mode before the base list setup runs.
		super.initListView();
	}

	@Override
	protected ImGroupMsgInfo createMessage() {
		return new ImGroupMsgInfo();
	}

	@Override
	protected ImGroupMsgInfo createImageMessage(String uri) {
		ImGroupMsgInfo msgInfo;
		// Returns null after logging when either the group info or the current user's info is
		// missing; otherwise the message core builds the image message tagged with the sender's
		// nickname.
		if (groupInfo == null || myUserInfo == null) {
			Logger2.error(this, "createImageMessage error, groupinfo = " + groupInfo + ", userinfo = " + myUserInfo);
			msgInfo = null;
		} else {
			msgInfo = imGroupMsgCore.saveImage(groupInfo.groupId, groupInfo.folderId, uri, myUserInfo.nickName);
		}
		return msgInfo;
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		// 群聊，显示群昵称
		titleBar.setTitleText(groupInfo.isFolder() ? groupInfo.folderName : groupInfo.groupName);
		// The right button opens the group detail screen through ShareGroupClickListener.
		titleBar.setRightButton(2130838341, new ShareGroupClickListener(this));
	}

	@Override
	protected void onItemSelect(int position, int action) {
		ImGroupMsgInfo info = (ImGroupMsgInfo) chatAdapter.getMessage(position);
		if (info != null) {
			// Action 0 copies the message text, 1 deletes the message; any other value is only
			// logged. A null message at the position does nothing.
			switch (action) {
			case 0: {
				// API 11 added the content ClipboardManager with ClipData; older devices use the
				// text ClipboardManager.
				if (Build.VERSION.SDK_INT >= 11) { // 高版本
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("content", info.msgText);
					clipboard.setPrimaryClip(clip);
				} else { // 低版本
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(info.msgText);
				}
				Toast.makeText(getContext(), 2131034797, Toast.LENGTH_SHORT).show();
				break;
			}
			case 1: {
				// The row is removed from the adapter first, then the stored message is deleted
				// through the group message core.
				chatAdapter.removeMessage(position);
				CoreManager.getCore(ImGroupMsgCore.class).deleteGroupMsg(info);
				break;
			}
			default:
				Logger2.error(this, "unknow item id!");
				break;
			}
		}
	}

	@Override
	protected void sendMessage(String sendText) {
		// The statistics event is reported before the send and regardless of its outcome.
		CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendGroupMessage");
		GroupMsgHolder holder = imGroupMsgCore.sendGrpChatMsg(groupInfo.groupId, groupInfo.folderId, sendText, myUserInfo.nickName);
		// A holder code of -1 is the only case that appends the returned message and moves the
		// list to its end; any other code shows a toast and adds nothing.
		if (holder.code == -1) {
			ImGroupMsgInfo msgInfo = holder.msgInfo;
			Logger2.debug("imchat", "sendUid = " + msgInfo.sendUid);
			chatAdapter.addMessage(msgInfo);
			listView.setSelection(chatAdapter.getCount());
		} else {
			Toast.makeText(getContext(), 2131034792, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void sendImageMessage(ImGroupMsgInfo msgInfo) {
		CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendGroupMessage");
		// Sends the message built by createImageMessage and moves the list to its end.
		imGroupMsgCore.sendImageMsg(msgInfo);
		listView.setSelection(chatAdapter.getCount());
	}

	@Override
	protected void getHistoryMessage(ImGroupMsgInfo msgItem) {
		// With an anchor message, the query is anchored at its time stamp and sequence id; without
		// one, the same query as in initGroupInfo is sent.
		if (msgItem != null) {
			imGroupMsgCore.queryHistoryMsgList(groupInfo.groupId, groupInfo.folderId, msgItem.timeStamp, msgItem.seqId, 20);
		} else {
			imGroupMsgCore.queryHistoryMsgList(groupInfo.groupId, groupInfo.folderId, -1, 0L, 20);
		}
	}

	@Override
	public void onRequestGroupList(List<ImGroupInfo> groupList, CoreError coreError) {
	}

	@Override
	public void onRequestBaseGroupInfo(List<ImGroupInfo> groupInfoList, CoreError coreError) {
	}

	@Override
	public void onRequestDetailGroupInfo(List<ImGroupInfo> groupInfoList, CoreError coreError) {
		Logger2.debug("imchat", "error = " + coreError);
		for (ImGroupInfo info : groupInfoList) {
			Logger2.debug("imchat", "info = " + info + ";gid = " + info.groupId + "; fid = " + info.folderId);
			// Every returned entry is checked; one whose group and folder ids match replaces
			// groupInfo and refreshes the title.
			if (isThisGroup(info)) {
				groupInfo = info;
				updateGroupUI();
			}
		}
	}

	private void updateGroupUI() {
		// Same rule as initTitleBar: a folder shows its folder name, otherwise the group name.
		titleBar.setTitleText(groupInfo.isFolder() ? groupInfo.folderName : groupInfo.groupName);
	}

	private boolean isThisGroup(ImGroupMsgInfo info) {
		return isThisGroup(info.groupId, info.folderId);
	}

	private boolean isThisGroup(ImGroupInfo info) {
		return isThisGroup(info.groupId, info.folderId);
	}

	private boolean isThisGroup(long groupId, long folderId) {
		// All overloads reduce to this check, and both ids must match. For example, with groupInfo
		// at group 5, folder 0, a message for group 5, folder 7 does not match.
		return groupInfo.groupId == groupId && groupInfo.folderId == folderId;
	}

	@Override
	public void onRequestGroupByGroupAliasId(ImGroupInfo imGroupInfo, CoreError coreError) {
	}

	@Override
	public void onRequestBaseFolderInfo(List<ImGroupInfo> groupInfoList, CoreError coreError) {
	}

	@Override
	public void onRequestDetailFolderInfo(List<ImGroupInfo> groupFolderInfoList, CoreError coreError) {
	}

	@Override
	public void onSetGroupMessageReceiveMode(long groupId, long folderId, GroupMsgRcvMode groupMsgRcvMode, CoreError coreError) {
	}

	@Override
	public void onQuitGroupOrFolderNotify(long folderId, long imUid, CoreError coreError) {
	}

	@Override
	public void onKickGrpOrFldMemberNotify(long groupId, long folderId, String operator, long operateUid, CoreError coreError) {
		Logger2.debug("imchat", "groupId = " + groupId + "; folderId = " + folderId);
		// Only an error-free kick notice for this exact group and folder shows a toast and closes
		// the screen.
		if (coreError == null && isThisGroup(groupId, folderId)) {
			Toast.makeText(this, 2131034800, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onDismissGroupOrFolderNotify(long groupId, long folderId, long operateUid, String operatorName, String operateDatetime, CoreError coreError) {

	}

	@Override
	public void onGroupOrFolderBanMeNotify(long operateUid, long disableUid, long endTime) {
	}

	@Override
	public void onGroupOrFolderUnbanMeNotify(long groupId, long folderId, long disableUid) {
	}

	@Override
	public void onAcceptInvitationNotify(long groupId, long folderId, long invited, boolean refuse, CoreError coreError) {

	}

	@Override
	public void onGChatMutalLoginSyncMsg(ImGroupMsgInfo groupMsg) {
		// Messages synced from another login are shown only when they belong to this group and
		// folder.
		if (isThisGroup(groupMsg)) {
			chatAdapter.addMessage(groupMsg);
			listView.setSelection(chatAdapter.getCount());
		}
	}

	@Override
	public void onGChatMutalLoginSyncMsgForbidden(ImGroupMsgInfo groupMsg) {
		// Handled the same way as onGChatMutalLoginSyncMsg.
		if (isThisGroup(groupMsg)) {
			chatAdapter.addMessage(groupMsg);
			listView.setSelection(chatAdapter.getCount());
		}
	}

	@Override
	public void onGChatMsgAuthRes(int resType, long groupId, long folderId, long seqId) {
		// Only result type 2 shows the toast.
		if (resType == 2 && isThisGroup(groupId, folderId)) {
			Toast.makeText(getContext(), 2131034793, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGChatMsgBanRes(long groupId, long folderId, int retCode) {
		if (isThisGroup(groupId, folderId)) {
			// The return code is formatted into the toast's string resource.
			Toast.makeText(getContext(), getString(2131034794, retCode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRecvGChatMsg(long groupId, long folderId, List<ImGroupMsgInfo> list) {
		Logger2.debug("imchat", "onRecvGChatMsg gid = " + groupId + "; fid = " + folderId);
		if (isThisGroup(groupId, folderId)) {
			// Each sender's cached friend info goes to the adapter at once; the collected uids
			// then go out in one request, whose reply onRequestBaseUserInfo adds to the adapter.
			for (ImGroupMsgInfo info : list) {
				uids.add(info.sendUid);
				chatAdapter.addFriendInfo(imFriendCore.getFriendInfo(info.sendUid));
			}
			if (uids.size() > 0) {
				imFriendCore.requestBaseUserInfo(uids, createFriendCoreContext());
				// Cleared right after the request so the shared list starts empty for the next
				// batch.
				uids.clear();
			}
			chatAdapter.addMessages(list);
			listView.setSelection(chatAdapter.getCount());
		}
	}

	@Override
	public void onRecvGChatMsgForbidden(long groupId, long folderId, List<ImGroupMsgInfo> list) {
		Logger2.debug("imchat", "onRecvGChatMsgForbidden gid = " + groupId + "; fid = " + folderId);
		// Same flow as onRecvGChatMsg.
		if (isThisGroup(groupId, folderId)) {
			for (ImGroupMsgInfo info : list) {
				uids.add(info.sendUid);
				chatAdapter.addFriendInfo(imFriendCore.getFriendInfo(info.sendUid));
			}
			if (uids.size() > 0) {
				imFriendCore.requestBaseUserInfo(uids, createFriendCoreContext());
				uids.clear();
			}
			chatAdapter.addMessages(list);
			listView.setSelection(chatAdapter.getCount());
		}
	}

	@Override
	public void onGetGroupMsgList(long groupId, long folderId, List<ImGroupMsgInfo> list, CoreError coreError) {
		Logger2.debug("imchat", "gid = " + groupId + "; fid = " + folderId + "; error = " + coreError);
		if (coreError == null && isThisGroup(groupId, folderId)) {
			List<ImGroupMsgInfo> removes = new ArrayList<ImGroupMsgInfo>();
			// Each entry is checked again, and only those for this group and folder are kept in
			// removes and used for sender info.
			for (Iterator<ImGroupMsgInfo> iter = list.iterator(); iter.hasNext();) {
				ImGroupMsgInfo info = iter.next();
				Logger2.debug("imchat", "info = " + info);
				if (isThisGroup(info)) {
					removes.add(info);
					chatAdapter.addFriendInfo(imFriendCore.getFriendInfo(info.sendUid));
					uids.add(info.sendUid);
				}
			}
			if (uids.size() > 0) {
				imFriendCore.requestBaseUserInfo(uids, createFriendCoreContext());
				uids.clear();
			}
			// The filtered page goes to addHistoryMessages, and selection moves to index
			// removes.size(); for example, a page of 20 selects row 20.
			chatAdapter.addHistoryMessages(removes);
			listView.setSelection(removes.size());
		}
	}

	@Override
	public void onQueryGroupUnreadMsg(long groupId, long folderId, List<ImGroupMsgInfo> list) {

	}

	@Override
	public void onGetGrpChatUnreadMsgCnt(long groupId, long folderId, int tp, int unreadCount) {

	}

	@Override
	public void onGrpChatMsgPopInfoRes(long groupId, long folderId, int resCode, int ttl) {

	}

	@Override
	public void onSendMsgImRes(long seqId, long msgId) {
	}

	@Override
	public void onSendMsgTimeout(long seqId, long sendTime) {

	}

	@Override
	public void onReceiveLatestMsg(ImGroupMsgInfo info) {

	}

	@Override
	public void onGroupMsgReaded(long groupId, long folderId) {

	}

	@Override
	public void onRequestBaseUserInfo(List<ImFriendInfo> ifiList, Map<Integer, String> context, CoreError coreError) {
		Logger2.debug("imchat", "context = " + context);
		// Both checks must pass; a reply with an error, or with a null or foreign context, changes
		// nothing.
		if (coreError == null && isFriendCoreContext(context)) {
			chatAdapter.addFriendInfoList(ifiList);
		}
	}

	@Override
	public void onJoinGroupWithVerifyNotify(final long groupId, final CoreError coreError) {
	}

	@Override
	public void onJoinGroupOrFolderNotify(long groupId, long folderId, CoreError coreError) {

	}

	@Override
	public void onAcceptJoinGroupInvitationFromChannelNotify(final long channelId, final long operateUid, final long inviterUid, final CoreError coreError) {
	}

}
