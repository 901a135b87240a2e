/*
 * Dialog item callback for a long-pressed message; it passes its saved adapter index and choice 1
 * to SystemMessageActivity.onItemSelect.
 */
package com.yy.mobile.ui.im;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class SysMessageCancelAction implements ItemClickCallback {

	final SysMessageLongClickListener outer;
	final int position;

	SysMessageCancelAction(SysMessageLongClickListener outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public final void onItemClick() {
		outer.activity.onItemSelect(position, 1);
	}

}
