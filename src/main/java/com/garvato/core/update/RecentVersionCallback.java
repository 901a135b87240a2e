/*
 * Handles the version-check response. A non-empty body is parsed as version info and then triggers
 * the follow-up update-info request. A null or empty body ends the check with UpdateResult.Recent.
 */
package com.garvato.core.update;

import com.yy.mobile.http.ResponseListener;

final class RecentVersionCallback implements ResponseListener
{
    final UpdateTask updater;

    RecentVersionCallback(UpdateTask updateTask)
    {
        updater = updateTask;
    }

    @Override
    public final void onResponse(Object obj)
    {
        String s = (String)obj;
        if (s != null && s.length() > 0)
        {
            updater.parseVersionInfo(s);
            updater.requestUpdateInfo();
            return;
        } else
        {
            UpdateTask.notifyResult(updater, UpdateResult.Recent);
            return;
        }
    }
}
