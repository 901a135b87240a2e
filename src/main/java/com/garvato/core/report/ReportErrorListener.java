/*
 * Handles a failed HTTP request by logging the RequestError as a warning and doing nothing else.
 */
package com.garvato.core.report;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ReportErrorListener implements ErrorListener
{
	final Reporter reporter;

	ReportErrorListener(Reporter reporter)
	{
		this.reporter = reporter;
	}
	@Override
	public final void onError(RequestError error)
	{
		Logger2.warn(this, "on error =" + error);
	}

}
