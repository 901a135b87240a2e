/*
 * Handles the response to the update-info request. A non-empty body means an update is available:
 * the task parses it, then reads updateInfo and updateType. The target version, the current app
 * version name, the update type and the rule id are saved to UpdatePreferences before NeedDownload
 * is reported. A null or empty body reports Recent instead.
 */
package com.garvato.core.update;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.AppVersionInfo;

final class NeedDownloadCallback implements ResponseListener
{
    final UpdateTask updater;

    NeedDownloadCallback(UpdateTask updateTask)
    {
        updater = updateTask;
    }

    @Override
    public final void onResponse(Object obj)
    {
        String s = (String)obj;
        if (s != null && s.length() > 0)
        {
            updater.parseUpdateInfo(s);
            UpdatePreferences updatepreferences = UpdatePreferences.getInstance();
            NewUpdateInfo newupdateinfo = updater.updateInfo;
            int k = updater.updateType;
            // Keyed by the version string itself, so each target version keeps its own rule id.
            updatepreferences.putInt(newupdateinfo.getVer(), newupdateinfo.getRuleId());
            updatepreferences.putString("TARGET_VER", newupdateinfo.getVer());
            updatepreferences.putString("SOURCE_VER", AppVersionInfo.getInstance(AppContext.getInstance().getContext()).getVersionName(AppContext.getInstance().getContext()));
            updatepreferences.putInt("UPDATE_TYPE", k);
            UpdateTask.notifyResult(updater, UpdateResult.NeedDownload);
            return;
        } else
        {
            UpdateTask.notifyResult(updater, UpdateResult.Recent);
            return;
        }
    }
}
