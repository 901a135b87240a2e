/*
 * Share click handler for one MyGodAdapter row. The item is looked up by position at click time,
 * and the row's share-count view is passed to ShenquShare.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class ShenquShareClickListener2 implements View.OnClickListener {
	final MyGodAdapter adapter;
	final int position;
	final GodItemViewHolder holder;

	ShenquShareClickListener2(MyGodAdapter ad, int pos, GodItemViewHolder hold) {
		adapter = ad;
		position = pos;
		holder = hold;
	}

	@Override
	public final void onClick(View v) {
		ShenquShare.instance().shareShenqu(adapter.context,
			adapter.getDetail(position), holder.shareCountText);
	}

}
