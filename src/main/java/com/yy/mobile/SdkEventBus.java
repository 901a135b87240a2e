package com.yy.mobile;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds SDK event handlers and posts each event to every handler that can handle its number (see
 * SdkEventHandler.canHandle).
 * Delivery is queued on the handlers' (main) thread, not run inside sendEvent.
 */
public class SdkEventBus {
    // Copy-on-write, so a handler may remove itself while an event is being posted.
    private final CopyOnWriteArraySet<SdkEventHandler> handlers = new CopyOnWriteArraySet<SdkEventHandler>();

    public void addHandler(SdkEventHandler handler) {
        handlers.add(handler);
    }

    public void removeHandler(SdkEventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * Posts the event number and its arguments; the handler methods receive args in order.
     */
    public void sendEvent(int eventId, Object... args) {
        for (SdkEventHandler handler : handlers) {
            if (handler.canHandle(eventId)) {
                Message msg = handler.obtainMessage(eventId, args);
                handler.sendMessage(msg);
            }
        }
    }
}
