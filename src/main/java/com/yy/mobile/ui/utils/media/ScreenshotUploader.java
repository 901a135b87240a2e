/*
 * Sends a local image as a multipart POST and returns the download URL that UrlGenerator builds
 * for it. Both the POST URL and the download URL come from the MD5 text embedded in the file name,
 * not from the file's bytes. A missing file sends nothing and returns an empty string. The outcome
 * of the request reaches only the passed listeners and callback.
 */
package com.yy.mobile.ui.utils.media;

import android.util.Pair;

import com.yy.mobile.http.DefaultRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.FilePart;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestCallback;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;

import java.io.File;

/**
 * 上传截图、表情
 */
public final class ScreenshotUploader {
    /**
     * 上传一张图片，返回下载地址
     */
    public static String upload(String path, UrlGenerator.MediaType type,
            ResponseListener<String> listener,
            ErrorListener errorListener,
            RequestCallback requestCallback) {
        Logger2.debug("jdoe", "path = " + path);
        String imsDownUrl = "";
        if (FileUtils.fileExists(path)) {
            String url = UrlGenerator.buildPostUrl(path, type);
            RequestParams params = new DefaultRequestParams();
            // The current login's uid and cookie go with the file as form fields.
            params.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
            params.put("cookie", CoreManager2.getAuthCore().getCookie());
            File uploadFile = new File(path);
            // pair.first is the download URL handed back to the caller. pair.second is the file
            // key (size, dash, md5, extension), which is passed to the file part. The part's type
            // is always "image/jpg", whatever the media type.
            Pair<String, String> pair = UrlGenerator.buildUploadUrls(path, type);
            imsDownUrl = pair.first;
            String fileKey = pair.second;
            params.put("screenshot",
                    new FilePart(uploadFile, fileKey, "image/jpg"));
            // The return value does not depend on this request's result: the same URL comes back
            // whether or not the upload succeeds.
            HttpRequestManager.getInstance().post(url, params,
                    listener,
                    errorListener,
                    requestCallback);
            Logger2.debug("jdoe", "downloadUrl = " + imsDownUrl
                    + "; post = " + url);
        }
        return imsDownUrl;
    }
}
