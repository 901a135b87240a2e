/*
 * Shares one work through the ShenquShare instance, handing over the row holder's share count
 * view. Taps on a row with no work do nothing.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

import com.yy.mobile.ui.shenqu.ShenquShare;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class WorkShareClickListener implements OnClickListener {
	
	final WorksAdapter adapter;
	final ShenquDetailMarshall marshall;
	final WorksViewHolder holder;
	WorkShareClickListener(WorksAdapter aAdapter, ShenquDetailMarshall data, WorksViewHolder aHolder) {
		adapter = aAdapter;
		marshall = data;
		holder = aHolder;
	}
	
	@Override
	public final void onClick(View v) {
		if (marshall != null) {
		    ShenquShare.instance().shareShenqu(adapter.fragment.getContext(), marshall, holder.shareCountView);
		}
	}
	
}
