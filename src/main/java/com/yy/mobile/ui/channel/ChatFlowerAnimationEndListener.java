package com.yy.mobile.ui.channel;

import com.nineoldandroids.a.a;

/**
 * Removes the flower view whichever of the two callbacks runs when the fade-and-turn set ends.
 */
final class ChatFlowerAnimationEndListener implements com.nineoldandroids.a.b {
    final ChatFlowerAnimationListener flowerAnimationListener;
    
    ChatFlowerAnimationEndListener(final ChatFlowerAnimationListener flowerAnimationListener) {
        this.flowerAnimationListener = flowerAnimationListener;
    }
    
    @Override
    public final void a(a animation) {
    
    }
    
    @Override
    public final void b(a animation) {
        flowerAnimationListener.chatFragment.flowerAnimationLayout.removeView(flowerAnimationListener.flowerView);
    }
    
    @Override
    public final void a() {
        flowerAnimationListener.chatFragment.flowerAnimationLayout.removeView(flowerAnimationListener.flowerView);
    }
}
