/*
 * ShenquPlayerControl implementation that forwards each call to the display activity, reached
 * through the tab pager adapter. Play, pause, current time, comments and share go to
 * mVideoFragment. showDismiss and hideDismiss switch the activity's mDismiss view between VISIBLE
 * and GONE. Nothing is cached, so every call reads the activity's current fields.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class ShenquTabPlayerControl implements ShenquPlayerControl {
    final ShenquDisplayActivity$ShenquDisplayTabPagerAdapter adapter;

    ShenquTabPlayerControl(ShenquDisplayActivity$ShenquDisplayTabPagerAdapter shenquDisplayTabPagerAdapter) {
        this.adapter = shenquDisplayTabPagerAdapter;
    }

    @Override
    public final void play() {
        this.adapter.activity.mVideoFragment.clickToPlay();
    }

    @Override
    public final void share() {
        // Share only sets a flag on the video fragment; it does not start sharing itself.
        this.adapter.activity.mVideoFragment.setShare(true);
    }

    @Override
    public final void pause() {
        this.adapter.activity.mVideoFragment.clickToPause();
    }

    @Override
    public final int currentTime() {
        return this.adapter.activity.mVideoFragment.getCurrentTime();
    }

    @Override
    public final void sendComment(String str, int i) {
        this.adapter.activity.mVideoFragment.handlerUserComment(str, i);
    }

    @Override
    public final void showDismiss() {
        this.adapter.activity.mDismiss.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideDismiss() {
        this.adapter.activity.mDismiss.setVisibility(View.GONE);
    }
}
