/*
 * Handles the HTTP response for one named file. The body is parsed as JSON, and only when
 * data.code is exactly "OK" is that file deleted through CrashPreferences; other codes keep it.
 */
package com.garvato.core.report;

import com.yy.mobile.crash.CrashPreferences;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportResponseListener implements ResponseListener
{
	final Reporter reporter;
	final String fileName;
	
	ReportResponseListener(Reporter reporter, String fileName)
	{
		this.reporter = reporter;
		this.fileName = fileName;
	}
	
	@Override
	public final void onSuccess(Object result)
	{
		String response = (String)result;
		Logger2.debug(this, "on response =" + response);
		// A null body keeps the file.
		if (response != null) {
			try {
				JSONObject jobj = new JSONObject(response);
				JSONObject data = jobj.getJSONObject("data");
				String code = data.getString("code");
				if (code.equals("OK")) {
					Logger2.info("deleteFile",  "fileName=%s",fileName);
					CrashPreferences.getInstance().deleteFile(fileName);
				}
			} catch (JSONException e) {
				// Invalid JSON or a missing "data" or "code" key lands here, so the file is kept.
				Logger2.error(reporter, "sendReport error!", e);
			}
		}
	}
}
