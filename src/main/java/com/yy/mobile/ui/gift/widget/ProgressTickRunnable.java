/*
 * Repeating tick for SimpleTextProgressView. Every PROGRESS_INTERVAL ms it appends the next dot
 * pattern to the progressing text and reposts itself until elapsedTime reaches timeoutMillis. It
 * then marks the view finished, stops ticking and shows the timeout text if one is set.
 */
package com.yy.mobile.ui.gift.widget;

import com.yy.mobile.util.log.Logger2;

final class ProgressTickRunnable implements Runnable {
    final SimpleTextProgressView view;

    ProgressTickRunnable(SimpleTextProgressView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Ticks do nothing in the layout editor or while the view is inactive, and in that case no
        // repost happens.
        if (!this.view.isInEditMode() && this.view.progressActive) {
            this.view.elapsedTime += SimpleTextProgressView.PROGRESS_INTERVAL;
            int i = this.view.dotIndex;
            this.view.dotIndex++;
            // Cycles through the three patterns by index; for example dotIndex 4 shows pattern 1.
            this.view.setText(((Object) this.view.progressingText) + SimpleTextProgressView.PROGRESS_DOTS[i % SimpleTextProgressView.PROGRESS_DOTS.length]);
            // Example with a 500 ms interval and a 30000 ms timeout: the 60th tick reaches 30000
            // and ends the progress.
            if (this.view.elapsedTime < this.view.timeoutMillis) {
                Logger2.c(this, "progressing");
                this.view.handler.postDelayed(this, (long) SimpleTextProgressView.PROGRESS_INTERVAL);
                return;
            }
            Logger2.c(this, "timeout");
            CharSequence text = this.view.timeoutText;
            // Setting finished keeps later startProgress calls from restarting the tick over the
            // timeout text.
            this.view.finished = true;
            this.view.stopProgress();
            if (text != null) {
                this.view.setText(text);
            }
            if (this.view.listener != null) {
                SimpleProgressListener simpleProgressListener = this.view.listener;
            }
        }
    }
}
