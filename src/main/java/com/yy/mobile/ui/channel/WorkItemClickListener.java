/*
 * Opens the detail page for one work with its position and the adapter's list, using the adapter's
 * stored context. Unlike the detail listener, it does not check for a null work.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;

final class WorkItemClickListener implements OnClickListener {
	
	final WorksAdapter adapter;
	final ShenquDetailMarshall marshall;
	final int position;
	WorkItemClickListener(WorksAdapter aAdapter, ShenquDetailMarshall data, int index) {
		adapter = aAdapter;
		marshall = data;
		position = index;
	}
	
	@Override
	public final void onClick(View v) {
		Navigator.toShenquDetail(adapter.context, marshall, position, (ArrayList<ShenquDetailMarshall>) adapter.items, "12003");
	}
	
}
