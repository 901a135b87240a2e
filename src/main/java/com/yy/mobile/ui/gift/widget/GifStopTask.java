package com.yy.mobile.ui.gift.widget;

/**
 * Runnable posted by playGif one GIF duration after start; it stops the view's current drawable
 * and then reports completion.
 */
final class GifStopTask implements Runnable {
    final GiftEffectPlayView view;

    GifStopTask(GiftEffectPlayView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.gifDrawable.stop();
        this.view.callback.onDisplayComplete();
    }
}
