/*
 * Scheduled by ChatFlowerAnimationListener to run after the fireworks frame animation's computed
 * length. It stops the fragment's shared AnimationDrawable and removes the given fireworks image,
 * held in flowerView, from the animation layout.
 */
package com.yy.mobile.ui.channel;

import android.widget.ImageView;

final class ChatFlowerRemoveTask implements Runnable {

    final ChatFlowerAnimationListener flowerAnimationListener;
    final ImageView flowerView;
    
    ChatFlowerRemoveTask(final ChatFlowerAnimationListener flowerAnimationListener, 
                         final ImageView flowerView) {
        this.flowerAnimationListener = flowerAnimationListener;
        this.flowerView = flowerView;
    }
    
    @Override
    public final void run() {
        flowerAnimationListener.chatFragment.flowerAnimationDrawable.stop();
        flowerAnimationListener.chatFragment.flowerAnimationLayout.removeView(flowerView);
    }
}
