/*
 * Enters a sub-channel, taking the channel and sub-channel IDs from the second and third URI path
 * segments.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.Navigator;

import java.util.List;

final class JoinSubChannelRunnable implements Runnable {

    final JoinSubChannelRoute route;
    final Uri uri;
    final Activity activity;

    JoinSubChannelRunnable(JoinSubChannelRoute joinsubchannelroute, Uri uri, Activity context) {
        route = joinsubchannelroute;
        this.uri = uri;
        activity = context;
    }

    public final void run() {
        List<String> pathSegments = uri.getPathSegments();
        // Segment 0 is the fixed "Live" part: "/Live/100/200" yields channel 100 and sub-channel
        // 200. Fewer than three segments, or a non-numeric ID, throws out of run.
        String channel = pathSegments.get(1);
        String subChannel = pathSegments.get(2);
        Navigator.toChannel(activity, Long.valueOf(channel), Long.valueOf(subChannel), "12009");
    }
}
