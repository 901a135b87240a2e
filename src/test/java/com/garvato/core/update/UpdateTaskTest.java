/*
 * Drives UpdateTask's response callbacks and parse methods directly, recording the name of each
 * onUpdateResult, and checks which result each check answer, info answer or downloaded file leads
 * to. Both the update-info URL and the apk URL are built from the CDN host given to
 * parseVersionInfo, so each test calls it before any info answer. An accepted info answer also
 * writes its target version, rule id and update type to UpdatePreferences, which the test reads
 * back. A new UpdateTask and a freshly registered client are set up for each test.
 */
package com.garvato.core.update;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.Md5Utils;
import com.garvato.core.CoreManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateTaskTest {

    /**
     * Result names in the order they are reported; tests index into this list or compare it whole.
     */
    final List<String> results = new ArrayList<String>();
    final IUpdateClient client = new IUpdateClient() {
        @Override
        public void onUpdateProgress(long downloaded, long total) {
        }

        @Override
        public void onUpdateResult(UpdateResult result, boolean flag) {
            results.add(result.name());
        }
    };
    UpdateTask task;

    @Before
    public void setUp() {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        task = new UpdateTask();
        CoreManager2.registerClient(IUpdateClient.class, client);
    }

    @After
    public void tearDown() {
        CoreManager2.unregisterClient(IUpdateClient.class, client);
    }

    /**
     * Creates the parent folders first, since the apk location may not exist yet; the content uses
     * the platform default charset.
     */
    private static File write(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes());
        out.close();
        return file;
    }

    @Test
    public void theCheckAnswersDecideBetweenRecentErrorAndNeedDownload() {
        // No newer version, a check answer that can't be read, and a failed request.
        new RecentVersionCallback(task).onResponse("");
        new RecentVersionCallback(task).onResponse("not json");
        new NetworkErrorListener(task).onError(new RequestError("timeout"));
        assertEquals("[Recent, Error, NetworkError]", results.toString());
        assertNull(task.getUpdateInfo());

        // The check names the CDN hosts and the info path; the info offers a version.
        task.parseVersionInfo("{\"cdnList\":[\"cdn.example\"],\"updateInfo\":\"/info/2.0.json\"}");
        assertEquals("http://cdn.example/info/2.0.json", task.getUpdateInfo().getUpdateUrl());
        new NeedDownloadCallback(task).onResponse(
                "{\"ver\":\"2.0.0\",\"ruleId\":7,\"md5\":\"abc\",\"note\":\"new gifts\",\"apkUrl\":\"/apk/2.0.apk\",\"updateType\":1}");
        assertEquals("NeedDownload", results.get(3));
        assertEquals("new gifts", task.getUpdateInfo().getNote());
        assertEquals("http://cdn.example/apk/2.0.apk", task.getUpdateInfo().getApkUrl());
        assertEquals("2.0.0", UpdatePreferences.getInstance().getString("TARGET_VER"));
        // The rule id is stored under the version string itself as the key, so "2.0.0" maps to 7.
        assertEquals(7, UpdatePreferences.getInstance().getInt("2.0.0"));
        assertEquals(1, UpdatePreferences.getInstance().getInt("UPDATE_TYPE"));

        // An empty info answer means there is nothing to download after all.
        new NeedDownloadCallback(task).onResponse("");
        assertEquals("Recent", results.get(4));
    }

    @Test
    public void theApkIsDownloadedOnlyWhenNoCheckedCopyIsThere() throws Exception {
        // Nothing offered: nothing to download or install.
        task.requestUpdate(UpdateRequest.Download, false);
        task.requestUpdate(UpdateRequest.Install, false);
        assertEquals("[Error, InstallError]", results.toString());

        results.clear();
        task.parseVersionInfo("{\"cdnList\":[\"cdn.example\"],\"updateInfo\":\"/info.json\"}");
        // The md5 is taken from the text "good apk", so only a file holding exactly those bytes
        // passes the check.
        task.parseUpdateInfo("{\"ver\":\"2.0.0\",\"md5\":\"" + Md5Utils.md5String("good apk") + "\",\"apkUrl\":\"/a.apk\"}");
        File apk = task.getApkFile();

        // A finished download that does not match the md5 is dropped.
        write(apk, "broken apk");
        // DownloadSuccess is reported as soon as the file arrives; the md5 check then fails,
        // giving DownloadError and deleting the file.
        new DownloadCallback(task).onResponse(apk.getAbsolutePath());
        assertEquals("[DownloadSuccess, DownloadError]", results.toString());
        assertFalse(apk.exists());

        // One that matches is ready, and a later download request needs no download.
        results.clear();
        write(apk, "good apk");
        new DownloadCallback(task).onResponse(apk.getAbsolutePath());
        task.requestUpdate(UpdateRequest.Download, false);
        // The second Ready comes from requestUpdate finding the checked copy already on disk, so
        // no download is started.
        assertEquals("[DownloadSuccess, Ready, Ready]", results.toString());
        assertTrue(apk.exists());
    }
}
