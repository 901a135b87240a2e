/*
 * Returns true after taking the chat fragment out of full-screen mode and hiding the soft
 * keyboard. Returns false and does nothing when the fragment is not full screen.
 */
package com.yy.mobile.ui.channel;

final class ChatFullScreenBackListener implements ChannelCondition {

    final ChatFragment chatFragment;
    
    ChatFullScreenBackListener(final ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
    
    @Override
    public final boolean check() {
        if (chatFragment.isFullScreen) {
            chatFragment.setNormalMode();
            chatFragment.hideSofKeyboard();
            return true;
        } else {
            return false;
        }
    }
}
