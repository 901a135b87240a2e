package com.bratevik.base;

import com.yy.mobile.SdkEventBus;

/**
 * Listens on an SDK manager for a bus of the cores' event handlers and posts each event to it,
 * numbered by the manager's base plus the event's type below 10000, with the event as the one
 * argument: a session event of type 10001 posted with base 20000 is event 20001.
 */
public final class EventBridge implements ChannelListener {
    private final SdkEventBus bus;
    private final int base;

    public EventBridge(SdkEventBus bus, int base) {
        this.bus = bus;
        this.base = base;
    }

    @Override
    public void onEvent(ChannelEvent event) {
        // The remainder keeps only the number below 10000. A negative type gives a negative
        // remainder.
        bus.sendEvent(base + event.getType() % 10000, event);
    }

    // Equal bridges to one bus, so a manager's duplicate check keeps a bus added twice once.
    @Override
    public boolean equals(Object other) {
        return other instanceof EventBridge && ((EventBridge) other).bus == bus
                && ((EventBridge) other).base == base;
    }

    @Override
    public int hashCode() {
        // This matches equals, which compares the bus by identity, so the identity hash of the bus
        // is used.
        return System.identityHashCode(bus) + base;
    }
}
