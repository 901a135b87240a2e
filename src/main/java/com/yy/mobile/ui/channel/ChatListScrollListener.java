/*
 * Keeps ChatFragment's mChatListScrollTask from running while the user scrolls: a touch scroll or
 * fling sets mScroll. When the list settles, the task runs at once if the last item is visible, or
 * after 10 seconds otherwise. Both paths remove any pending copy of the task first, so this
 * listener never queues a second one.
 */
package com.yy.mobile.ui.channel;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class ChatListScrollListener implements OnScrollListener {
    final ChatFragment chatFragment;

    ChatListScrollListener(final ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {

            case OnScrollListener.SCROLL_STATE_IDLE:
                // 如果滚动到底部，则不需要再滚动了
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    chatFragment.handler.removeCallbacks(chatFragment.mChatListScrollTask);
                    chatFragment.handler.post(chatFragment.mChatListScrollTask);
                    chatFragment.mScroll = false;
                } else {

                    chatFragment.mScroll = true;
                    // 否则锁住滚动状态，10秒后执行滚动任务
                    chatFragment.handler.removeCallbacks(chatFragment.mChatListScrollTask);
                    chatFragment.handler.postDelayed(chatFragment.mChatListScrollTask, 10000);
                }
                break;

            case OnScrollListener.SCROLL_STATE_FLING:
                chatFragment.mScroll = true;
                break;

            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                chatFragment.mScroll = true;
                break;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
