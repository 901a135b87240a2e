/*
 * Removes one server from the manager's address list and resends the list to the SDK, holding the
 * list's lock throughout; only the first equal entry is removed.
 */
package com.duowan.mobile.media;

class RemoveServer implements Runnable {
    final ConnectionManager manager;
    final IPInfo server;

    RemoveServer(ConnectionManager manager, IPInfo server) {
        this.manager = manager;
        this.server = server;
    }

    @Override
    public void run() {
        synchronized (manager.mServerAddressList) {
            manager.mServerAddressList.remove(server);
            manager.updateIPAddr();
        }
    }
}
