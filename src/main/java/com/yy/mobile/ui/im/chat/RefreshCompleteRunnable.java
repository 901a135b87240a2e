/*
 * Posted with a delay by the history refresh listener; when run, it ends the pull-to-refresh state
 * of the chat list.
 */
package com.yy.mobile.ui.im.chat;

final class RefreshCompleteRunnable implements Runnable {
    final LoadHistoryRefreshListener owner;

    RefreshCompleteRunnable(LoadHistoryRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.chatListView.onRefreshComplete();
    }
} //RefreshCompleteRunnable
