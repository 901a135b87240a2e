/*
 * Handles a successful report POST. It logs the server's reply and removes from StatisticManager
 * every entry that is tagged with this batch.
 */
package com.yy.mobile.statistic;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class ReportSuccessListener implements ResponseListener {
	final StatisticReporter outer;
	final Object finder;

	ReportSuccessListener(StatisticReporter outer, Object finder) {
		this.outer = outer;
		this.finder = finder;
	}

	@Override
	public final void onResponse(Object response) {
		// The response must be a String, because any other type makes this cast throw a
		// ClassCastException.
		String result = (String) response;
		Logger2.info(StatisticReporter.TAG, "postData succeed! " + result);
		// If finder is null, nothing is removed, because removeData would otherwise drop the
		// entries whose source is null.
		if (finder != null) {
			StatisticManager.getInstance().removeData(finder);
		}
	}
}
