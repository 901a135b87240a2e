/*
 * Drives the second stage of the chat flower effect. When the flight animation ends, it adds a
 * fireworks image offset from startX and startY, and schedules that image's removal after the
 * frame animation's length. It then fades and rotates the flower, and hands the flower to
 * ChatFlowerAnimationEndListener for removal. The AnimationDrawable is cached on ChatFragment and
 * reused while that field stays set, so each fireworks view plays the same drawable instance. A
 * cancelled flight only removes the flower.
 */
package com.yy.mobile.ui.channel;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.yy.mobile.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class ChatFlowerAnimationListener extends AnimatorListenerAdapter {

    final ChatFragment chatFragment;
    final int startX;
    final ImageView flowerView;
    final int startY;
    
    ChatFlowerAnimationListener(final ChatFragment chatFragment, 
                                final int startX,
                                final ImageView flowerView,
                                final int startY) {
        this.chatFragment = chatFragment;
        this.startX = startX;
        this.flowerView = flowerView;
        this.startY = startY;
    }
    
    
    @Override
    public final void onAnimationStart(Animator animation) {
        
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A null context means the fragment has no host, and the whole second stage is skipped.
        if (chatFragment.getContext() != null) {
            /** 动画结束后，添加一个烟火动画。 */
            final ImageView fireworks = new ImageView(chatFragment.getContext());
            // The drawable is loaded once and kept on the fragment; later flowers reuse it instead
            // of reading the resource again.
            if (chatFragment.flowerAnimationDrawable == null) {
                chatFragment.flowerAnimationDrawable = (AnimationDrawable) chatFragment.getResources().getDrawable(R.drawable.flower_fire_works_anim);
            }
            fireworks.setImageDrawable(chatFragment.flowerAnimationDrawable);
            
            /** 调整一下view的位置 */
            int translateX = startX + (fireworks.getWidth() - flowerView.getWidth());
            int translateY = startY + (fireworks.getHeight() - flowerView.getHeight());
            chatFragment.addViewToAnimationLayout(fireworks, translateX, translateY, false);
            
            
            /** 获得动画播放的总时长 */
            int totalDuration = chatFragment.flowerAnimationDrawable.getNumberOfFrames() * chatFragment.flowerAnimationDrawable.getDuration(0);
            
            /**
             * 在烟火动画结束后，将view从父容器中移除。
             */
            fireworks.postDelayed(new ChatFlowerRemoveTask(this, fireworks), totalDuration);
            // The removal delay was computed as frame count times frame 0's duration, so 10 frames
            // of 80 ms give 800 ms. The drawable starts right after that task is posted.
            chatFragment.flowerAnimationDrawable.start();
            
            // The flower fades from half to zero opacity while rotating from 45 to 80 degrees.
            // Both animators run 500 ms on the fragment's shared linear interpolator, so they
            // finish together.
            com.nineoldandroids.animation.ObjectAnimator animAlpha = com.nineoldandroids.animation.ObjectAnimator.ofFloat(flowerView, "alpha", 0.5f, 0.f);
            animAlpha.setInterpolator(chatFragment.linearInterpolator);
            animAlpha.setDuration(500);
            
            com.nineoldandroids.animation.ObjectAnimator animRotate = com.nineoldandroids.animation.ObjectAnimator.ofFloat(flowerView, "rotation", 45.f, 80.f);
            animRotate.setInterpolator(chatFragment.linearInterpolator);
            animRotate.setDuration(500);
            
            com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
            animSet.playTogether(animAlpha, animRotate);
            // The end listener removes the flower from the layout when this set finishes or is
            // cancelled.
            animSet.addListener(new ChatFlowerAnimationEndListener(this));
            animSet.start();
        }
    }
    
    @Override
    public final void onAnimationCancel(Animator animation) {
        // If the flight is cancelled, no fireworks appear, and the flower is removed at once.
        chatFragment.flowerAnimationLayout.removeView(flowerView);
    }
}
