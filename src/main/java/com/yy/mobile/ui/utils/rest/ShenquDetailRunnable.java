/*
 * Works like the id-only detail runnable but also reads a third path segment, decodes it and
 * passes it with the video id, either to Navigator or to the shenqu core. The check is on the URL
 * segment, not the id: an empty URL is only logged, even when the id is present.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.shenqu.IShenquCore;

import java.util.List;

final class ShenquDetailRunnable implements Runnable {
    final ShenquDetailRouteHandler handler;
    final Uri uri;
    final Boolean isOpenNewPage;
    final Activity activity;

    ShenquDetailRunnable(ShenquDetailRouteHandler handler, Uri uri, Boolean isOpenNewPage, Activity activity) {
        this.handler = handler;
        this.uri = uri;
        this.isOpenNewPage = isOpenNewPage;
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<String> pathSegments = uri.getPathSegments();
        // Segments 1 and 2 hold the id and the URL. These get calls throw if the path has fewer
        // than three segments.
        String videoId = pathSegments.get(1);
        String url = pathSegments.get(2);
        if (!CollectionUtils.isEmpty(url)) {
            // getPathSegments already returns decoded segments, so this second decode expects the
            // URL to have been encoded twice in the link.
            url = Uri.decode(url);
            if (isOpenNewPage) {
                Navigator.toShenquDisplayOrMain(activity,
                        Long.parseLong(videoId), url, "12010");
            } else {
                CoreManager.getCore(IShenquCore.class).changeSongAndInfo(Long.parseLong(videoId), url);
            }
        } else {
            Logger2.info(this, "msmith, videoUrl is NULL");
        }
    }
}
