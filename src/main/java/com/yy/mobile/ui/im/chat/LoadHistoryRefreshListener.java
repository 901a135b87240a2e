/*
 * On pull-to-refresh, asks the activity for history before the oldest loaded message, passing null
 * when the list is empty. A delayed task closes the pull indicator after a fixed 3000 ms, whether
 * or not loading has finished.
 */
package com.yy.mobile.ui.im.chat;

import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.garvato.core.im.ImMsgInfo;

final class LoadHistoryRefreshListener implements OnRefreshListener2<ListView> {
    final ChatActivity activity;

    LoadHistoryRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ImMsgInfo firstMsg = activity.chatAdapter.getMessages().size() > 0 ? (ImMsgInfo) activity.chatAdapter
                .getMessages().get(0) : null;
        activity.getHistoryMessage(firstMsg);
        activity.getHandler().postDelayed(new RefreshCompleteRunnable(this), 3000L);
        // Normal transcript mode scrolls to new rows only when the list is already at the bottom,
        // so the view is not pulled down while history is prepended.
        activity.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
    }
} //LoadHistoryRefreshListener
