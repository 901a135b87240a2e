/*
 * Shows a cancelable progress dialog with the given text and posts ShowTipRunnable to fire after
 * delay milliseconds. The dialog manager is created on the first show and reused after that, and
 * hide or a new show cancels the pending timeout.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.log.Logger2;

/**
 * 显示提示框，显示指定时长后提示框隐藏并弹出提示
 */
public final class TimedTipController {
    DialogManager tipView;
    Activity activity;
    private long delay;
    private final long initialDelay;
    private String text;
    /**
     * Binds to the Looper of the thread that builds the controller, so that thread must have one,
     * and the timeout runs there.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private Runnable hideRunnable = new ShowTipRunnable(this);

    /**
     * @param activity
     *            父窗口
     * @param text
     *            提示文字
     * @param delay
     *            超时时间
     */
    public TimedTipController(Activity activity, String text, long delay) {
        this.activity = activity;
        this.text = text;
        this.delay = delay;
        this.initialDelay = delay;
    }

    /**
     * Goes back to the timeout given at construction, undoing extendDelay.
     */
    public void reset() {
        delay = initialDelay;
    }

    /**
     * 延长超时时间
     */
    public void extendDelay() {
        // Replaces the timeout with a fixed 46000 ms, which applies from the next show; a timeout
        // already posted keeps its old delay.
        delay = 46000;
    }

    /**
     * 显示提示消息
     */
    public void show() {
        // Only the first call with an activity creates the manager; later calls, or a null
        // activity, take the logging branch.
        if (tipView == null && activity != null) {
            tipView = new DialogManager(activity);
        } else {
            Logger2.i(this, "parent activity not instance of ActivitySupport.");
        }

        if (tipView != null) {
            tipView.showProgressDialogCancelable(text, false);
            // Removing before posting restarts the countdown, so repeated show calls leave only
            // one pending timeout.
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, delay);
        }
    }

    /**
     * 隐藏提示消息
     */
    public void hide() {
        // Cancelling first keeps a pending timeout from firing later and showing its toast.
        handler.removeCallbacks(hideRunnable);
        if (tipView != null)
            tipView.dismissSafely();
    }

    public void dismiss() {
        hide();
    }

}
