/*
 * Replaces the manager's server addresses with the given list and resends them; clearing and
 * refilling happen under one lock, so no other list task sees the list empty.
 */
package com.duowan.mobile.media;

import java.util.List;

class ResetServerList implements Runnable {
    final ConnectionManager manager;
    final List list;

    ResetServerList(ConnectionManager manager, List list) {
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void run() {
        synchronized (manager.mServerAddressList) {
            manager.mServerAddressList.clear();
            manager.mServerAddressList.addAll(list);
            manager.updateIPAddr();
        }
    }
}
