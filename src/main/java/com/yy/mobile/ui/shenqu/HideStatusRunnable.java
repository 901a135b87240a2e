/*
 * Wraps the fragment's hideStatus call in a Runnable so it can be posted or run later.
 */
package com.yy.mobile.ui.shenqu;

final class HideStatusRunnable implements Runnable {
    final MyGodFragment fragment;

    HideStatusRunnable(MyGodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.hideStatus();
    }
}
