/*
 * Empty final class with no members, so it declares nothing for callers to use.
 */
package com.garvato.core.channel;

public final class ChannelPlaceholder {
}
