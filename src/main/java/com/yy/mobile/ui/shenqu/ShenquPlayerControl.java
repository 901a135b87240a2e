/*
 * Playback, comment and overlay operations a tab can call on its host; ShenquTabPlayerControl
 * implements them.
 */
package com.yy.mobile.ui.shenqu;

public interface ShenquPlayerControl {
    int currentTime();

    void hideDismiss();

    void pause();

    void play();

    void sendComment(String str, int i);

    void share();

    void showDismiss();
}
