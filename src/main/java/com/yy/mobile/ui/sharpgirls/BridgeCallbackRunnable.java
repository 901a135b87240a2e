/*
 * Delivers one bridge result to the owner's chrome client through onJsResult when run;
 * WebBridgeHandler hands it to runOnUiThread.
 */
package com.yy.mobile.ui.sharpgirls;

final class BridgeCallbackRunnable implements Runnable {
    final WebBridgeHandler owner;
    final Object           data;

    BridgeCallbackRunnable(final WebBridgeHandler owner, final Object data){
        this.owner = owner;
        this.data = data;
    }

    @Override public final void run() {
        owner.callback.onJsResult(data);
    }
}
