/*
 * Progress bar subclass that holds an optional ProgressListener. setProgress hands the value to
 * the framework and, when a listener is held, reads the current progress and max without using
 * them further.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {
    private ProgressListener listener;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override // android.widget.ProgressBar
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (this.listener != null) {
            ProgressListener progressListener = this.listener;
            getProgress();
            getMax();
        }
    }
}
