package com.bratevik.protocol;

/**
 * The sub channel event under the name the login dispatcher decodes it with.
 */
public final class ControlResp extends SubChannelEvent {
}
