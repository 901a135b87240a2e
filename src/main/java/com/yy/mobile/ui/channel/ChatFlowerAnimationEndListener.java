/*
 * Removes the flower image from the chat fragment's animation layout once the fade-and-rotate set
 * started by ChatFlowerAnimationListener ends or is cancelled. It reaches both the layout and the
 * view through that listener's fields.
 */
package com.yy.mobile.ui.channel;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class ChatFlowerAnimationEndListener extends AnimatorListenerAdapter {
    final ChatFlowerAnimationListener flowerAnimationListener;
    
    ChatFlowerAnimationEndListener(final ChatFlowerAnimationListener flowerAnimationListener) {
        this.flowerAnimationListener = flowerAnimationListener;
    }
    
    @Override
    public final void onAnimationStart(Animator animation) {
    
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Removing on both end and cancel means the view leaves the layout whichever way the set
        // stops.
        flowerAnimationListener.chatFragment.flowerAnimationLayout.removeView(flowerAnimationListener.flowerView);
    }
    
    @Override
    public final void onAnimationCancel(Animator animation) {
        flowerAnimationListener.chatFragment.flowerAnimationLayout.removeView(flowerAnimationListener.flowerView);
    }
}
