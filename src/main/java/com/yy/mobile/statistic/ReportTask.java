/*
 * Runs on the TaskScheduler every REPORT_INTERVAL. Each run collects the unsent statistics as
 * JSON, POSTs them to the report URL, and then schedules itself again.
 */
package com.yy.mobile.statistic;

import android.os.SystemClock;

import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

final class ReportTask implements Runnable {
	final StatisticReporter reporter;

	ReportTask(StatisticReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public final void run() {
		// The boxed time is also the batch tag. It is stored as each entry's source and later
		// matched by identity, so this one Long object must be passed through unchanged.
		Long currentTime = SystemClock.elapsedRealtime();
		String jsonData = StatisticManager.getInstance().buildReportJson(currentTime, this.reporter.uidProvider);

		// when our jsonData is empty, we do not report empty json
		if (!CollectionUtils.isEmpty(jsonData)) {
			if (jsonData != null) postData(currentTime, jsonData);
		}

		// The task reschedules itself whether or not anything was posted, so reporting continues
		// on a fixed cadence.
		reporter.scheduler.schedule(this, StatisticReporter.REPORT_INTERVAL);
	}

	private void postData(Object mContext, String jsonData) {
		// Without a report URL the batch is marked unsent rather than dropped, so it is sent once
		// a URL is set.
		if (null == mContext || CollectionUtils.isEmpty(reporter.reportUrl) || CollectionUtils.isEmpty(jsonData)) {
			Logger2.warn(StatisticReporter.TAG, "postData error! context = " + mContext + ", reportUrl = " + reporter.reportUrl + ", jsonData = " + jsonData);

			StatisticReporter.discardData(mContext);
			return;
		}

		final RequestParams reportParams = new RequestParams();
		reportParams.put("yy_mobile_stat", jsonData);

		Logger2.info(StatisticReporter.TAG, "postData, " + "yy_mobile_stat : " + jsonData);

		// post data and apply success listener and failed listener
		HttpRequestManager.getInstance().post(reporter.reportUrl, reportParams, new ReportSuccessListener(reporter, mContext), new ReportErrorListener(reporter, mContext));
	}
}
