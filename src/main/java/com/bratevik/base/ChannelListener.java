package com.bratevik.base;

/**
 * Receives the events an SDK manager delivers.
 */
public interface ChannelListener {
    /**
     * getCmd and getType of the event give its category and its number within that category.
     */
    void onEvent(ChannelEvent event);
}
