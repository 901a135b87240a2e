/*
 * Runs on the UI thread after a bridge call fails. For the handler name askForHandlePopAction it
 * steps back in the web view's history, or finishes the activity when there is no page to go back
 * to. Any other handler name does nothing.
 */
package com.yy.mobile.ui.sharpgirls;

final class PopActionRunnable implements Runnable {
    final WebBridgeHandler owner;
    final String           handlerName;

    PopActionRunnable(final WebBridgeHandler owner, final String handlerName){
        this.owner = owner;
        this.handlerName = handlerName;
    }

    @Override public final void run() {
        if ("askForHandlePopAction".equals(handlerName)) {
            if (owner.fragment.mWebView.canGoBack()) {
                owner.fragment.mWebView.goBack();
            } else {
                owner.fragment.getActivity().finish();
            }
        }
    }
}
