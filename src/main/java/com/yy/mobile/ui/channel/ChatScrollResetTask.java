/*
 * Runnable that only clears ChatFragment.mScroll, the flag that ChatListScrollListener sets while
 * the chat list is being scrolled.
 */
package com.yy.mobile.ui.channel;

final class ChatScrollResetTask implements Runnable {

    final ChatFragment chatFragment;

    ChatScrollResetTask(final ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
    
    @Override
    public final void run() {
        chatFragment.mScroll = false;
    }
}
