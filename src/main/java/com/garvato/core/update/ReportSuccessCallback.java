/*
 * Response listener for a report request that only logs the rule id, scode and s values captured
 * at construction. The response body is ignored and the task is never notified.
 */
package com.garvato.core.update;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class ReportSuccessCallback implements ResponseListener
{
    final UpdateTask updater;
    final int ruleId;
    final int scode;
    final int sValue;

    ReportSuccessCallback(UpdateTask updateTask, int i, int j, int k)
    {
        updater = updateTask;
        ruleId = i;
        scode = j;
        sValue = k;
    }

    @Override
    public final void onResponse(Object object)
    {
        Logger2.info(this, "Report success ruleId=%d scode=%d s=%d", new Object[] {
            Integer.valueOf(ruleId), Integer.valueOf(scode), Integer.valueOf(sValue)
        });
    }
}
