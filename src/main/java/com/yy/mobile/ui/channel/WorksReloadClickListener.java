/*
 * Reload tap on the works list: shows the loading state, then queries the works list again.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

final class WorksReloadClickListener implements OnClickListener {
	
	final WorksFragment fragment;
	WorksReloadClickListener(WorksFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void onClick(View v) {
		fragment.showLoading();
		fragment.reqQueryShenquList();
	}
	
}
