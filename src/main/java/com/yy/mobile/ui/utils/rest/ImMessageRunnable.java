/*
 * Opens the Message tab of the chat screen. If the requesting activity already is MainActivity,
 * Navigator switches it in place; otherwise MainActivity is launched with the tab id as an extra.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.util.log.Logger2;

final class ImMessageRunnable implements Runnable {

    final ImMessageRoute route;
    final RequestParams request;
    
    ImMessageRunnable(ImMessageRoute route, RequestParams request) {
        this.route = route;
        this.request = request;
    }

    @Override
    public final void run() {
        Activity context = request.activity;
        Logger2.d("devuser", "devuser, context = "+context);
        // Already on MainActivity, so only the tab changes and no new activity is started.
        if (context instanceof MainActivity) {
            Navigator.toMyChat(context,"Message");
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("MY_CHAT_TAB_ID", "Message");
            // CLEAR_TOP together with SINGLE_TOP finishes any activities above an existing
            // MainActivity and delivers this intent to that instance instead of creating a second
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }
    
}
