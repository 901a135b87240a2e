/*
 * Enters the channel whose ID is the first URI path segment, with sub-channel 0.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.Navigator;

final class JoinChannelRunnable implements Runnable {
    final JoinChannelRoute route;
    final Uri uri;
    final Activity activity;

    JoinChannelRunnable(JoinChannelRoute joinchannelroute, Uri uri, Activity context) {
        route = joinchannelroute;
        this.uri = uri;
        activity = context;
    }

    public final void run() {
        // Example: path "/123" gives segments ["123"] and channelId 123. A non-numeric segment
        // throws NumberFormatException and an empty path throws IndexOutOfBoundsException; neither
        // is caught here.
        long channelId = Long.valueOf((String) uri.getPathSegments().get(0));
        Navigator.toChannel(activity, channelId, 0L, "90000");
    }
}
