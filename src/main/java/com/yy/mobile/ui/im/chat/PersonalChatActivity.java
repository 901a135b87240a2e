/*
 * One-to-one chat screen built on the shared chat activity, for the friend whose uid arrives in
 * the intent under TARGET_UID. Before super.onCreate, it resolves chatFriend from the friend core
 * (or a placeholder holding only the id) and requests the friend's detail info. Once the 1v1 core
 * is fetched, it queries the latest messages. Sending, deleting and history paging go through that
 * core with the friend id cast to int. Its callbacks are filtered by that id before the adapter or
 * title bar change.
 */
package com.yy.mobile.ui.im.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;
import android.widget.Toast;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.im.IIm1v1MsgClient;
import com.garvato.core.im.Im1v1Core;
import com.garvato.core.im.Im1v1MsgInfo;
import com.garvato.core.im.ImFriendInfo;
import com.garvato.core.im.ImGroupMsgInfo;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.List;
import java.util.Map;

/**
 * 单聊
 * 
 */
public class PersonalChatActivity extends ChatActivity<Im1v1MsgInfo> implements IIm1v1MsgClient {

	/**
	 * Intent extra holding the friend's uid as a long; 0 or an absent extra counts as missing.
	 */
	public static final String TARGET_UID = "target_uid";

	/**
	 * Friend being chatted with; replaced by the info from onRequestDetailUserInfo when the ids
	 * match.
	 */
	ImFriendInfo chatFriend;

	private Im1v1Core imCore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initUserInfo();
		super.onCreate(savedInstanceState);
		// 打开当前会话
		imCore = CoreManager.getCore(Im1v1Core.class);
		// imCore is assigned only after super.onCreate, so the first query is sent here. The (int)
		// cast keeps the low 32 bits of the long id, as in every 1v1 core call in this class.
		imCore.queryMsg((int) chatFriend.id, -1);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (chatFriend != null) {
			// Resume and pause send different state codes for the same buddy id, so the two calls
			// stay paired.
			CoreManager.getCore(Im1v1Core.class).confirmMsgState((int) chatFriend.id, 17);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (chatFriend != null) {
			CoreManager.getCore(Im1v1Core.class).confirmMsgState((int) chatFriend.id, 16);
		}
	}

	private void initUserInfo() {
		long userId = getIntent().getLongExtra(TARGET_UID, 0L);
		// An absent uid shows a toast and finishes; the method still continues and builds a
		// placeholder with id 0.
		if (userId == 0L) {
			Toast.makeText(this, 2131034791, Toast.LENGTH_SHORT).show();
			finish();
		}
		chatFriend = imFriendCore.getFriendInfo(userId);
		// Without cached info, a placeholder carrying only the id is used until
		// onRequestDetailUserInfo supplies the rest.
		if (chatFriend == null) {
			chatFriend = new ImFriendInfo();
			chatFriend.id = userId;
		}
		imFriendCore.requestDetailUserInfo(userId);
	}

	@Override
	public void initListView() {
		chatAdapter.setGroupChat(false);
		// The friend's info reaches the adapter before the base list setup runs.
		chatAdapter.addFriendInfo(chatFriend);
		super.initListView();

	}

	@Override
	protected Im1v1MsgInfo createMessage() {
		Im1v1MsgInfo info = new Im1v1MsgInfo();
		// Every message this screen creates has isSend set.
		info.isSend = true;
		return info;
	}

	@Override
	protected Im1v1MsgInfo createImageMessage(String uri) {
		return imCore.saveImage((int) chatFriend.id, uri);
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		titleBar.setTitleText(chatFriend.nickName);
		titleBar.setRightButton(2130837915, new ChatFriendPassListener(this));
	}

	@Override
	protected void onItemSelect(int position, int action) {
		Im1v1MsgInfo info = (Im1v1MsgInfo) chatAdapter.getMessage(position);
		if (info != null) {
			// Action 0 copies the text, and 1 removes the row then deletes the message for this
			// friend; other values are only logged.
			switch (action) {
			case 0: {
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
				chatAdapter.removeMessage(position);
				CoreManager.getCore(Im1v1Core.class).deleteMsg((int) chatFriend.id, info);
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
		CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendFriendMessage");
		// Nothing is added to the list here; sent messages reach the adapter through onSendMsg.
		imCore.sendMsg((int) chatFriend.id, sendText);
	}

	@Override
	protected void sendImageMessage(Im1v1MsgInfo msgInfo) {
		CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendFriendMessage");
		imCore.sendImageMsg((int) chatFriend.id, msgInfo);
		listView.setSelection(chatAdapter.getCount());
	}

	@Override
	protected void getHistoryMessage(Im1v1MsgInfo msgItem) {
		if (msgItem != null) {
			// With an anchor message, the query starts from its time stamp; without one, the -1
			// query from onCreate is repeated.
			imCore.queryMsg((int) chatFriend.id, msgItem.timeStamp);
		} else {
			imCore.queryMsg((int) chatFriend.id, -1);
		}

	}

	@Override
	public void onRequestDetailUserInfo(ImFriendInfo info, CoreError coreError) {
		// A reply with an error is ignored. Otherwise the base class handles it first, and only a
		// reply for chatFriend's id replaces chatFriend and refreshes the title and adapter.
		if (coreError == null) {
			super.onRequestDetailUserInfo(info, null);
			if (info.id == chatFriend.id) {
				Logger2.debug("imchat", "userId = " + info.id + "; ImFriendInfo = " + info);
				chatFriend = info;
				updateUserUI(info);
			}
		}
	}

	private void updateUserUI(ImFriendInfo info) {
		titleBar.setTitleText(chatFriend.nickName);
		chatAdapter.addFriendInfo(info);
	}

	@Override
	public void onGet1v1NewMessage(int uid, List<Im1v1MsgInfo> list, boolean isFromNotify) {

	}

	@Override
	public void onGetUnreadMsgs(int uid, int retCode, List<ImGroupMsgInfo> list, boolean isFromNotify) {

	}

	@Override
	public ImGroupMsgInfo onGetLatestGroupMsg(int uid, int retCode) {
		return null;
	}

	@Override
	public void onSendMsg(Im1v1MsgInfo info) {
		Logger2.debug("imchat", "info = " + info);
		chatAdapter.addMessage(info);
		listView.setSelection(chatAdapter.getCount());
	}

	@Override
	public void onSendMsgResult(boolean result, int sendTo, long msgId) {
		// A toast shows only for a failed send to this friend; the int sendTo is widened to
		// compare with the long id.
		if (!result && sendTo == chatFriend.id) {
			Toast.makeText(this, getString(2131034799), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onQueryMsgByIndex(boolean isSuccess, int buddyId, long lastMsgId, List<Im1v1MsgInfo> msgQueryInfoList) {
		Logger2.debug("imchat", "buddyId = " + buddyId + ";success = " + isSuccess);
		if (isSuccess && buddyId == chatFriend.id) {
			// A null or empty page is skipped; otherwise selection moves to index list size. For
			// example, 15 loaded messages select row 15.
			if (msgQueryInfoList != null && msgQueryInfoList.size() > 0) {
				chatAdapter.addHistoryMessages(msgQueryInfoList);
				listView.setSelection(msgQueryInfoList.size());
			}
		}
	}

	@Override
	public void onBuddyAllMsgReaded(int buddy) {

	}

	@Override
	public void onNotifyMsgTabNewMsgs(SparseArray<List<Im1v1MsgInfo>> array) {

	}

	@Override
	public void onGetUnreadMsgMessage(boolean isSuccess, int buddyId, List<Im1v1MsgInfo> msgQueryInfoList) {

	}

	@Override
	public void onGetNewMessage(Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>> newMsgs, boolean isFromNotify) {
		// The map is keyed by the int buddy id, and only pair.first of this friend's entry is
		// read.
		if (newMsgs != null && newMsgs.size() != 0 && chatFriend != null && newMsgs.get((int) chatFriend.id) != null) {
			Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>> pair = newMsgs.get((int) chatFriend.id);
			List<Im1v1MsgInfo> msgs = pair.first;
			if (msgs != null && msgs.size() > 0) {
				for (Im1v1MsgInfo info : msgs) {
					Logger2.debug("imchat", "msgInfo sendUid = " + info.sendUid + "; isSend = " + info.isSend);
				}
				chatAdapter.addMessages(msgs);
				// Selects getCount() - 1, the last valid index, on the list inside chatListView.
				chatListView.getRefreshableView().setSelection(chatAdapter.getCount() - 1);
			}
		}

	}
}
