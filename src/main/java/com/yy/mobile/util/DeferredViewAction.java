/*
 * Runnable that passes the stored activity and view to KeyboardUtils.handleKeyboard when it runs,
 * so the call can be queued and run later, for example through a Handler.
 */
package com.yy.mobile.util;

import android.app.Activity;
import android.view.View;

final class DeferredViewAction implements Runnable {
    final Activity activity;
    final View view;

    DeferredViewAction(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        KeyboardUtils.handleKeyboard(activity, view);
    }
}
