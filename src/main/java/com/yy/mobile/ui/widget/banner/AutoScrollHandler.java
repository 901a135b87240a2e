/*
 * Delivers AdGallery's periodic advance. Each message of kind 1 that arrives while the gallery is
 * running moves one item right, or at the last position jumps to 0 and sends a left key, then
 * schedules the next message.
 */
package com.yy.mobile.ui.widget.banner;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.yy.mobile.util.log.Logger2;

final class AutoScrollHandler extends Handler {
    final AdGallery gallery;

    AutoScrollHandler(AdGallery adGallery) {
        this.gallery = adGallery;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1 && gallery.running) {
            Logger2.debug(this, "Move to=" + gallery.getSelectedItemPosition());
            if (gallery.getSelectedItemPosition() >= (gallery.getCount() - 1)) {
                gallery.setSelection(0, true);
                gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            } else
                gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);

            // Rescheduling only inside the running check ends the chain once updateRunning2 stops
            // scrolling.
            sendMessageDelayed(obtainMessage(1), gallery.autoScrollDelay);

        }
    }
}
