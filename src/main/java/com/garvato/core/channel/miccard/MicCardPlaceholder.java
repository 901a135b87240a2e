/*
 * Empty final class with no fields or methods.
 */
package com.garvato.core.channel.miccard;

public final class MicCardPlaceholder {
}
