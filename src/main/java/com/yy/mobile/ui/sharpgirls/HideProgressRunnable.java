/*
 * Calls the fragment's hideProgress when run, so hiding the progress view can be posted or
 * deferred.
 */
package com.yy.mobile.ui.sharpgirls;

final class HideProgressRunnable implements Runnable {
    final WebViewFragment fragment;

    HideProgressRunnable(final WebViewFragment fragment){
        this.fragment = fragment;
    }

    @Override public final void run() {
        fragment.hideProgress();
    }
}
