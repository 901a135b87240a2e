/*
 * Removes every entry equal to any member of the given list from the manager's addresses, then
 * resends the remaining list to the SDK under the list's lock.
 */
package com.duowan.mobile.media;

import java.util.List;

class RemoveServerList implements Runnable {
    final ConnectionManager manager;
    final List list;

    RemoveServerList(ConnectionManager manager, List list) {
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void run() {
        synchronized (manager.mServerAddressList) {
            manager.mServerAddressList.removeAll(list);
            manager.updateIPAddr();
        }
    }
}
