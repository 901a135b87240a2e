/*
 * Appends one server to the manager's address list and resends the whole list to the SDK, both
 * while holding the list's lock.
 */
package com.duowan.mobile.media;

class AddServer implements Runnable {
    final ConnectionManager manager;
    final IPInfo server;

    AddServer(ConnectionManager manager, IPInfo server) {
        this.manager = manager;
        this.server = server;
    }

    @Override
    public void run() {
        synchronized (manager.mServerAddressList) {
            manager.mServerAddressList.add(server);
            manager.updateIPAddr();
        }
    }
}
