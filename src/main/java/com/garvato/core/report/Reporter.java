package com.garvato.core.report;

import com.yy.mobile.crash.CrashReporter;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.log.Logger2;

/**
 * Sends the crashes CrashReporter finds stored, one request each, to the feedback service the
 * settings' feedback also goes to; a crash is deleted once the service answers OK. init runs
 * before the cores are registered, so a report carries no user.
 */
public final class Reporter extends CrashReporter {

	private static final String REPORT_URL = "http://feedback.example/post";

	private static Reporter instance;

	private Reporter() {
	}

	/**
	 * synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized Reporter getInstance() {
		if (instance == null) {
			instance = new Reporter();
		}
		return instance;
	}

	/**
	 * key names the stored crash and value is its stack trace.
	 */
	@Override
	protected void sendReport(String key, String value) {
		Logger2.info(this, "sendReport key=%s", key);
		HttpRequest params = new RequestParams();
		params.addParam("logtype", "crash");
		params.addParam("crash", value);
		// The key goes to the response listener so that crash can be deleted once the service
		// answers OK. The error listener gets no key.
		HttpRequestManager.getInstance().post(REPORT_URL, params,
				new ReportResponseListener(this, key), new ReportErrorListener(this));
	}
}
