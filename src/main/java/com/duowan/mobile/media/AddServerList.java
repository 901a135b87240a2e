/*
 * Appends every entry of the given list to the manager's server addresses, then resends the whole
 * list to the SDK, both under the list's lock.
 */
package com.duowan.mobile.media;

import java.util.List;

class AddServerList implements Runnable {
    final ConnectionManager manager;
    final List list;

    AddServerList(ConnectionManager manager, List list) {
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void run() {
        synchronized (manager.mServerAddressList) {
            manager.mServerAddressList.addAll(list);
            manager.updateIPAddr();
        }
    }
}
