/*
 * Long-press handler for the system message list. It converts the list position into an adapter
 * index, then shows a titled list dialog with a delete item and a cancel item. Each item passes
 * that index, with choice 0 or 1, to SystemMessageActivity.onItemSelect.
 */
package com.yy.mobile.ui.im;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;

final class SysMessageLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

	final SystemMessageActivity activity;

	SysMessageLongClickListener(SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Logger2.info(this, "onItemLongClick " + position);
		// The list position includes header views; the adapter index does not.
		if (activity.messageList.getHeaderViewsCount() > 0) {
			// With one header view, a press on list position 3 becomes adapter index 2, and the
			// dialog actions pass that index on.
			position -= activity.messageList.getHeaderViewsCount();
		}

		activity.mAdapter.getMessageAt(position);
		DialogItem deleteItem = new DialogItem("删除", new SysMessageDeleteAction(this, position));
		DialogItem cancelItem = new DialogItem("取消", new SysMessageCancelAction(this, position));
		List<DialogItem> items = new ArrayList<>();
		items.add(deleteItem);
		items.add(cancelItem);

		activity.mDialog.showAlertListDialog(activity.getString(2131034753), items);
		// Returning true consumes the long press, so no item click is delivered after it.
		return true;
	}

}
