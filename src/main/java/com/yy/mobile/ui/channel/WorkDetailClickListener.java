/*
 * Opens the detail page for one work, passing its position and the adapter's whole list. Clicks
 * with no work attached do nothing.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;

final class WorkDetailClickListener implements OnClickListener {
	
	final WorksAdapter adapter;
	final ShenquDetailMarshall marshall;
	final int position;
	WorkDetailClickListener(WorksAdapter aAdapter, ShenquDetailMarshall data, int index) {
		adapter = aAdapter;
		marshall = data;
		position = index;
	}
	
	@Override
	public final void onClick(View v) {
		if (marshall == null) {
			return;
		}
		
		// The cast holds while items is the ArrayList created in the adapter's constructor.
		Navigator.toShenquDetail(adapter.fragment.getContext(), marshall, position, (ArrayList<ShenquDetailMarshall>) adapter.items, "12003");
	}
	
}
