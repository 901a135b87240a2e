/*
 * Lists system messages such as friend requests and group invitations and keeps their status
 * current. onCreate builds the title bar and list, registers friend and group clients and asks
 * ImMineMessageCore for all system messages; onResume asks again. The IMineMessageClient callbacks
 * fill in default texts, replace the adapter's list, remove deleted records or update a status.
 * The registered clients forward accept notifications to onAcceptRequest and onAcceptInvitation,
 * which mark the matching sender's message as passed, and onDestroy unregisters them.
 */
package com.yy.mobile.ui.im;

import android.os.Bundle;
import android.widget.ListView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.IImFriendClient;
import com.garvato.core.im.IImGroupClient;
import com.garvato.core.im.IMineMessageClient;
import com.garvato.core.im.ImFriendInfo;
import com.garvato.core.im.ImMineMessageCore;
import com.garvato.core.im.MineMessageInfo;
import com.garvato.core.im.MineMsgType;
import com.garvato.core.im.SysMessageInfo;
import com.garvato.core.im.SysMessageInfo.SysMsgStatus;
import com.garvato.core.utils.StringUtils;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity implements IMineMessageClient{
	ListView messageList;
	SysMessageAdapter mAdapter;
	DialogManager mDialog;
	private SystemMessageFriendClient mFriendClient;
	private SystemMessageGroupClient mGroupClient;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		mDialog = getDialogManager();
		
		initTitleBar();
		initList();
		addClient();
		CoreManager2.getCore(ImMineMessageCore.class).requestQueryAllSysMessageList();	
	}
	
	private void initTitleBar() {
		SubManager.getInstance().creatSubFragment(this);
		SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftButton(R.drawable.title_bar_left_btn, new SystemMessageFinishListener(this));
		titleBar.setTitle("系统消息");
		titleBar.setRightButton(2130837966, new SystemMessageToggleListener(this));
		addDefaultTriggerView(titleBar.getView());
	}
	
	private void initList(){
		messageList = (ListView) findViewById(R.id.system_message_list);
		mAdapter = new SysMessageAdapter(this);
		messageList.setAdapter(mAdapter);
		messageList.setOnItemClickListener(new SysMessageItemClickListener(this));
		messageList.setOnItemLongClickListener(new SysMessageLongClickListener(this));
	}
	
	/**
	 * Runs the action chosen for the message at pos. Item 0 asks the core to delete that message
	 * by id, and the list changes only when onDeleteSysMessage reports success; item 1 does
	 * nothing and other ids are only logged. A position with no message is ignored.
	 */
	protected void onItemSelect(int pos, int itemId) {
		SysMessageInfo msg = mAdapter.getMessageAt(pos);
		if (msg == null) {
			return;
		}
		switch (itemId) {
		case 0:
			CoreManager2.getCore(ImMineMessageCore.class).requestDeleteSysMessage(msg.id);
			break;

		case 1:

			break;

		default:
			Logger2.info(this, "unknow item id!");
			break;
		}
	}
	
	
	/**
	 * The clients are kept in fields so onDestroy can unregister the same instances.
	 */
	private void addClient() {
		mFriendClient = new SystemMessageFriendClient(this);
		mGroupClient = new SystemMessageGroupClient(this);
		CoreManager2.registerClient(IImFriendClient.class, mFriendClient);
		CoreManager2.registerClient(IImGroupClient.class, mGroupClient);
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops friend and group notifications from reaching
		// the activity while it is torn down.
		CoreManager2.unregisterClient(IImFriendClient.class, mFriendClient);
		CoreManager2.unregisterClient(IImGroupClient.class, mGroupClient);
		super.onDestroy();
	}
	
	/**
	 * A zero fid is ignored, and errorCode and imFriendInfo are not checked. Only the first
	 * message whose senderUid equals fid becomes PASSED: with senders 5, 7 and 7 and fid 7, only
	 * the second entry changes.
	 */
	final void onAcceptRequest(long fid, int errorCode, ImFriendInfo imFriendInfo) {
		if (fid != 0) {
			// update local data
			for (int i = 0; i < this.mAdapter.getMessages().size(); ++i) {
				SysMessageInfo msg = this.mAdapter.getMessageAt(i);
				if (fid == msg.senderUid) {
					msg.status = SysMsgStatus.PASSED;
					mAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	/**
	 * Acts only when no error is given. It matches on sender, not on gid or fromUid, ignores
	 * isAccepted and, like onAcceptRequest, updates only the first match.
	 */
	final void onAcceptInvitation(long gid, long fromUid, long sender, boolean isAccepted, CoreError e) {
		if (e == null) {
			// update local data
			for (int i = 0; i < this.mAdapter.getMessages().size(); ++i) {
				SysMessageInfo msg = this.mAdapter.getMessageAt(i);
				if (sender == msg.senderUid) {
					msg.status = SysMsgStatus.PASSED;
					this.mAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Queries again on each resume, so returning to the screen picks up new messages; on first
		// launch this follows the query made in onCreate, so two requests are sent.
		CoreManager2.getCore(ImMineMessageCore.class).requestQueryAllSysMessageList();	
	}

	@Override
	public void onQueryAllMineMessageList(int errorCode, List<MineMessageInfo> mineMsgList) {
		
	}

	@Override
	public void onQuerySysMessageList(int errorCode, List<SysMessageInfo> sysMsgList) {
		// A non-zero code or a null list leaves the messages already shown unchanged.
		if (errorCode != 0 || sysMsgList == null) {
			return;
		}
		Logger2.verbose(this, "onQuerySysMessageList");
		for(SysMessageInfo info : sysMsgList){
			Logger2.verbose(this, "SysMessageList msgType=" + info.msgType + " gid=" + info.senderGid + " fid=" + info.senderFid);
			// Empty texts get a default for their type: friend requests and group invitations each
			// get their own prompt, and other types keep their text as it is.
			if(info.msgType == MineMsgType.AddFriend){
				if(StringUtils.isEmpty(info.msgText)){
					info.msgText = "对方请求添加你为好友";
				}
			}else if(info.msgType == MineMsgType.AddGroup){
				if(StringUtils.isEmpty(info.msgText)){
					info.msgText = "对方邀请你加入该群";
				}
			}
		}
		// The defaults are written into the message objects before setMessages, so the rows show
		// them.
		mAdapter.setMessages(sysMsgList);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRequestDetailUserInfo(List friendInfo, CoreError error) {
		
	}

	@Override
	public void onDeleteMineMessage(int errorCode, long recordId) {
		
	}

	@Override
	public void onDeleteSysMessage(int errorCode, long recordId) {
		// get the right recordId, delete the message in adapter
		if (errorCode == 0) {
			// Removal goes through the list that getMessages returns. Only the first entry with a
			// matching id is removed, and the list is redrawn even when nothing matched.
			List<SysMessageInfo> sysMsgs = mAdapter.getMessages();
			for (int i = 0; i < sysMsgs.size(); ++i) {
				SysMessageInfo msg = mAdapter.getMessageAt(i);
				if (msg.id == recordId) {
					sysMsgs.remove(i);
					break;
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onOueryAllMineMessageUnReadCount(int errorCode, long unReadCount) {
		
	}

	@Override
	public void onQuestQueryAllMineMessageTipCount(long tipCount, int unReadTipMsgCount) {
		
	}

	@Override
	public void onUpdateSysMessageStatus(int resCode, long messageId, SysMsgStatus status) {
		// Only a zero resCode is applied; the first message with messageId then takes the reported
		// status and the list redraws.
		if (resCode == 0) {
			for (int i = 0; i < this.mAdapter.getMessages().size(); ++i) {
				SysMessageInfo msg = this.mAdapter.getMessageAt(i);
				if (messageId == msg.id) {
					msg.status = status;
					this.mAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

}
