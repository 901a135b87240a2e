/*
 * Handles a failed report POST. It logs the error and marks that batch unsent again, so the next
 * ReportTask run includes it once more.
 */
package com.yy.mobile.statistic;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ReportErrorListener implements ErrorListener {
	final StatisticReporter outer;
	/**
	 * This is the batch tag that buildReportJson stamped into each entry's source field.
	 */
	final Object finder;

	ReportErrorListener(StatisticReporter outer, Object finder) {
		this.outer = outer;
		this.finder = finder;
	}

	@Override
	public final void onErrorResponse(RequestError error) {
		Logger2.warn(StatisticReporter.TAG, "postData failed! " + error.toString());
		StatisticReporter.discardData(finder);
	}
}
