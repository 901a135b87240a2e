/*
 * Acts on a detail link that holds a video id. When the open-new-page flag is set, it navigates
 * through Navigator with a null URL. Otherwise it asks the shenqu core to change the song and info
 * to that id, again with a null URL. An empty id is only logged.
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

final class ShenquDetailNoUrlRunnable implements Runnable {
    final ShenquDetailNoUrlRouteHandler handler;
    final Uri uri;
    final Boolean isOpenNewPage;
    final Activity activity;

    ShenquDetailNoUrlRunnable(ShenquDetailNoUrlRouteHandler handler, Uri uri, Boolean isOpenNewPage, Activity activity) {
        this.handler = handler;
        this.uri = uri;
        this.isOpenNewPage = isOpenNewPage;
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<String> pathSegments = uri.getPathSegments();
        // Index 1 is the segment after the first one. For example, segments "Detail" and "42" give
        // "42". get(1) throws when there are fewer than two segments, and Long.parseLong throws on
        // a non-numeric id.
        String videoId = pathSegments.get(1);
        if (!CollectionUtils.isEmpty(videoId)) {
            if (isOpenNewPage) {
                Navigator.toShenquDisplayOrMain(activity,
                        Long.parseLong(videoId), null, "12010");
            } else {
                CoreManager.getCore(IShenquCore.class).changeSongAndInfo(Long.parseLong(videoId), null);
            }
        } else {
            Logger2.info(this, "msmith, videoUrl is NULL");
        }
    }
}
