package com.garvato.core.update;

import android.content.Intent;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.Md5Utils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The update check and the apk download. A check asks the server for the newest version (an
 * empty answer means the running one is newest); a non-empty answer names the CDN hosts and the
 * path of the update info there, which is fetched next and tells the version, notes, apk path and
 * md5. The apk is downloaded only when no checked copy of that version is on disk already.
 */
public class UpdateTask extends BaseCore implements UpdateController {

    static final String CHECK_URL = "http://update.example/mobile/check";

    NewUpdateInfo updateInfo;
    int updateType;

    private boolean force;
    private boolean checking;
    private boolean downloading;

    @Override
    public NewUpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    /**
     * @param isForce passed back with every result of this request, for the forced-update dialog
     */
    @Override
    public void requestUpdate(UpdateRequest request, boolean isForce) {
        Logger2.info(this, "requestUpdate " + request + " force " + isForce);
        switch (request) {
            case Check:
            case ManualCheck:
                if (checking || downloading) {
                    notifyResult(this, UpdateResult.Updating);
                    return;
                }
                force = isForce;
                checking = true;
                HttpRequest params = new RequestParams();
                params.add("ver", AppVersionInfo.getInstance(getContext()).getVersionName(getContext()));
                params.add("os", "android");
                HttpRequestManager.getInstance().submitRequest(CHECK_URL, params, new RecentVersionCallback(this),
                        new NetworkErrorListener(this));
                break;
            case Download:
                download();
                break;
            case Install:
                install();
                break;
            case RemindLater:
                // the offer is simply dropped; the next check offers it again
                break;
        }
    }

    /**
     * Forgets a check or download in flight, so the next request starts anew.
     */
    @Override
    public void cancel() {
        checking = false;
        downloading = false;
    }

    static void notifyResult(UpdateTask task, UpdateResult result) {
        Logger2.info(task, "update result " + result);
        switch (result) {
            case Recent:
            case NeedDownload:
            case NetworkError:
            case Error:
                task.checking = false;
                break;
            case DownloadError:
                task.downloading = false;
                break;
            default:
                break;
        }
        task.notifyClients(IUpdateClient.class, "onUpdateResult", result, task.force);
    }

    /**
     * The check's answer: {"name", "cdnList": [hosts], "updateInfo": path on a host, "link"}.
     */
    void parseVersionInfo(String response) {
        try {
            JSONObject json = new JSONObject(response);
            NewUpdateInfo info = new NewUpdateInfo();
            info.setName(json.optString("name", null));
            info.setCdnList(toList(json.optJSONArray("cdnList")));
            info.setUpdateInfo(json.optString("updateInfo", null));
            info.setLink(json.optString("link", null));
            updateInfo = info;
        } catch (JSONException e) {
            Logger2.error(this, "bad version info " + response, e);
            updateInfo = null;
        }
    }

    /**
     * Fetches the update info the check named; its answer goes to NeedDownloadCallback.
     */
    void requestUpdateInfo() {
        String url = updateInfo != null ? updateInfo.getUpdateUrl() : null;
        if (url == null) {
            notifyResult(this, UpdateResult.Error);
            return;
        }
        HttpRequestManager.getInstance().submitRequest(url, null, new NeedDownloadCallback(this),
                new NetworkErrorHandler(this));
    }

    /**
     * The update info: {"ver", "ruleId", "md5", "note", "apkUrl": path on a CDN host, "updateType"};
     * it completes the info of the check, so updateInfo is never null afterwards.
     */
    void parseUpdateInfo(String response) {
        if (updateInfo == null) {
            updateInfo = new NewUpdateInfo();
        }
        try {
            JSONObject json = new JSONObject(response);
            updateInfo.setVer(json.optString("ver", null));
            updateInfo.setRuleId(json.optInt("ruleId"));
            updateInfo.setMd5(json.optString("md5", null));
            updateInfo.setNote(json.optString("note", null));
            updateInfo.setApkUrl(json.optString("apkUrl", null));
            updateType = json.optInt("updateType");
        } catch (JSONException e) {
            Logger2.error(this, "bad update info " + response, e);
        }
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<String>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    private void download() {
        if (downloading) {
            notifyResult(this, UpdateResult.Downloading);
            return;
        }
        String url = updateInfo != null ? updateInfo.getApkUrl() : null;
        File apk = getApkFile();
        if (url == null || apk == null) {
            notifyResult(this, UpdateResult.Error);
            return;
        }
        if (isDownloaded()) {
            notifyResult(this, UpdateResult.Ready);
            return;
        }
        downloading = true;
        apk.getParentFile().mkdirs();
        HttpRequestManager.getInstance().download(url, apk.getAbsolutePath(), new DownloadCallback(this),
                new DownloadErrorListener(this), new DownloadProgressListener(this));
    }

    /**
     * After a download: Ready when the file has the offered md5, else the file is dropped and
     * DownloadError reported.
     */
    void checkDownloadedFile() {
        if (isDownloaded()) {
            notifyResult(this, UpdateResult.Ready);
        } else {
            File apk = getApkFile();
            if (apk != null) {
                apk.delete();
            }
            notifyResult(this, UpdateResult.DownloadError);
        }
    }

    void finishDownload() {
        downloading = false;
    }

    /**
     * Whether the offered version's apk is on disk with the offered md5 (any copy when the
     * server gave none).
     */
    boolean isDownloaded() {
        File apk = getApkFile();
        if (apk == null || !apk.exists()) {
            return false;
        }
        String md5 = updateInfo.getMd5();
        try {
            return md5 == null || md5.equalsIgnoreCase(Md5Utils.md5File(apk));
        } catch (IOException e) {
            Logger2.error(this, "can not read " + apk, e);
            return false;
        }
    }

    /**
     * Where the offered version's apk goes, or null while no version is offered.
     */
    File getApkFile() {
        if (updateInfo == null || updateInfo.getVer() == null) {
            return null;
        }
        return new File(new File(AppContext.getInstance().getCacheDir(), "update"),
                "update-" + updateInfo.getVer() + ".apk");
    }

    private void install() {
        File apk = getApkFile();
        if (apk == null || !apk.exists()) {
            notifyResult(this, UpdateResult.InstallError);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(UpdateApkProvider.uriFor(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContext().startActivity(intent);
        } catch (Exception e) {
            Logger2.error(this, "can not install " + apk, e);
            notifyResult(this, UpdateResult.InstallError);
        }
    }
}
