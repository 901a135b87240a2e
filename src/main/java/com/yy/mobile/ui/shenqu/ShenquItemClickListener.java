/*
 * Row click handler for MyGodAdapter. It reports a click statistic for the current user, then
 * opens the detail screen with the tapped item, its position and the whole list.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.ArrayList;

final class ShenquItemClickListener implements View.OnClickListener {
	final MyGodAdapter adapter;
	final int position;

	ShenquItemClickListener(MyGodAdapter t, int pos) {
		adapter = t;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(
			CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", "My");
		// The cast holds only because MyGodAdapter creates details as an ArrayList; any other List
		// type would throw ClassCastException here.
		Navigator.toShenquDetail(adapter.fragment.getContext(),
			adapter.getDetail(position), position,
			(ArrayList<ShenquDetailMarshall>) adapter.details, "11003");
	}
}
