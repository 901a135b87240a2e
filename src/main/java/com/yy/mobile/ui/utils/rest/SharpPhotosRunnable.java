/*
 * Opens SharpGirlsPhotoActivity for a photo album described as JSON in the second URI path
 * segment. The segment is decoded, parsed into a PhotoAlbum and attached as "SHARP_PHOTO_INFO".
 * Empty input or a null parse result only writes a log, and any exception is printed instead of
 * escaping run.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.ui.sharpgirls.SharpGirlsPhotoActivity;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.PhotoAlbum;

import java.util.List;

final class SharpPhotosRunnable implements Runnable {

    final SharpPhotosRoute route;
    final RequestParams request;
    final Activity activity;

    SharpPhotosRunnable(SharpPhotosRoute sharpphotosroute, RequestParams requestparams, Activity context) {
        route = sharpphotosroute;
        request = requestparams;
        activity = context;
    }

    public final void run() {
        try {
            List pathSegments = request.uri.getPathSegments();
            // Segment 1 follows the fixed "PhotoView" segment; too few segments throw and land in
            // the catch.
            String data = String.valueOf(pathSegments.get(1));
            if (CollectionUtils.isEmpty(data)) {
                Logger2.i(this, "devuser, url = NULL");
                return;
            }
            // Decoding comes before parsing because the JSON is carried percent-encoded inside the
            // path segment.
            PhotoAlbum albumInfo = JsonParser.parseObject(Uri.decode(data),PhotoAlbum.class);
            if (albumInfo != null) {
                Intent intent = new Intent(activity, SharpGirlsPhotoActivity.class);
                intent.putExtra("SHARP_PHOTO_INFO", albumInfo);
                activity.startActivity(intent);
            } else {
                Logger2.i(this, "devuser, goto1931Photos url is NULL");
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
