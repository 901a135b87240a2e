/*
 * Shows the current user's message list. Each resume asks ImMineMessageCore for all messages, and
 * a successful onQueryAllMineMessageList replaces the adapter's data. Taps, long presses and
 * context menus go to listener classes built with this fragment. A chosen context item arrives in
 * onContextItemSelected, which passes the list position to onItemSelect. A successful delete
 * triggers a fresh query, so the list is reloaded from the core rather than edited in place.
 */
package com.yy.mobile.ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.im.IMineMessageClient;
import com.garvato.core.im.ImMineMessageCore;
import com.garvato.core.im.MineMessageInfo;
import com.garvato.core.im.SysMessageInfo;

import java.util.List;

/**
 * The message tab: one row per chat, group and the system messages, newest first.
 */
public class MyMessageFragment extends BaseFragment implements IMineMessageClient {
	ListView mMessageList;
	MyMessageAdapter mMessageAdapter;
	DialogManager mDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_my_message, container, false);
		// The dialog manager is kept for the row listeners that share this fragment.
		mDialog = getDialogManager();
		mMessageList = (ListView) v.findViewById(R.id.message_list);
		mMessageAdapter = new MyMessageAdapter();
		mMessageList.setAdapter(mMessageAdapter);
		mMessageList.setOnItemClickListener(new MessageItemClickListener(this));
		mMessageList.setOnItemLongClickListener(new MessageLongClickListener(this));
		mMessageList.setOnCreateContextMenuListener(new MessageContextMenuListener(this));
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The query is repeated on every resume; its result is applied in
		// onQueryAllMineMessageList.
		CoreManager.getCore(ImMineMessageCore.class).requestQueryAllMineMessageList();
	}

	final void clearUnReadCount(long id) {
		// Asks the core to reset the unread count of the message with this id; the visible list
		// changes only when a new query result arrives.
		CoreManager.getCore(ImMineMessageCore.class).requestClearMineMessageUnReadCountById(id);
	}

	/**
	 * itemId 1 deletes the message at pos; 2 cancels.
	 */
	final void onItemSelect(int pos, int itemId) {
		MineMessageInfo info = mMessageAdapter.getMessage(pos);
		// A null message at this position, for example after the list was replaced, leaves the
		// action undone.
		if (info == null) {
			return;
		}
		switch (itemId) {
		case 1:
			CoreManager.getCore(ImMineMessageCore.class).requestDeleteMineMessageById(info.id);
			break;
		case 2:
			break;
		default:
			Logger2.info(this, "unknow item id!");
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Only menus opened on an adapter row carry a position; any other menu goes to the
		// superclass.
		if (item.getMenuInfo() instanceof AdapterView.AdapterContextMenuInfo) {
			onItemSelect(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position, item.getItemId());
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onQueryAllMineMessageList(int result, List<MineMessageInfo> messages) {
		// A failed query or a null list keeps the rows already shown.
		if (result == 0 && messages != null) {
			mMessageAdapter.setData(messages);
		}
	}

	@Override
	public void onDeleteMineMessage(int result, long messageId) {
		// After a successful delete, the whole list is queried again so the deleted row goes away;
		// a failed delete changes nothing.
		if (result == 0) {
			CoreManager.getCore(ImMineMessageCore.class).requestQueryAllMineMessageList();
		}
	}

	@Override
	public void onOueryAllMineMessageUnReadCount(int result, long count) {
	}

	@Override
	public void onQuestQueryAllMineMessageTipCount(long count, int result) {
	}

	@Override
	public void onQuerySysMessageList(int result, List<SysMessageInfo> messages) {
	}

	@Override
	public void onDeleteSysMessage(int result, long messageId) {
	}

	@Override
	public void onUpdateSysMessageStatus(int result, long messageId, SysMessageInfo.SysMsgStatus status) {
	}

	@Override
	public void onRequestDetailUserInfo(List userInfos, CoreError error) {
	}
}
