/*
 * Pairs a client's reply Messenger with the ConnectionManager created for it; YYMediaService keeps
 * one of these per registered client index.
 */
package com.duowan.mobile.media;

import android.os.Messenger;

class Connector {
    public Messenger messenger;
    public ConnectionManager cm;

    public Connector(Messenger messenger, ConnectionManager cm) {
        this.messenger = messenger;
        this.cm = cm;
    }
}
