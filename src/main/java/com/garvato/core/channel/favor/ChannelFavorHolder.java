/*
 * Empty final class; it declares no members and no constructor.
 */
package com.garvato.core.channel.favor;

public final class ChannelFavorHolder {
}
