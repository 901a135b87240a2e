/*
 * Opens the anchor info page for the fragment's topMicUid, read at click time so it follows the
 * current value.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

import com.yy.mobile.ui.utils.Navigator;

final class TopMicClickListener implements OnClickListener {
	
	final WorksFragment fragment;
	TopMicClickListener(WorksFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void onClick(View v) {
		Navigator.toAnchorInfo(fragment.getContext(), fragment.topMicUid);
	}
	
}
