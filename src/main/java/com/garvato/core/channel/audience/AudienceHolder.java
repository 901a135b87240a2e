/*
 * Empty final class; it declares no members and no constructor.
 */
package com.garvato.core.channel.audience;

public final class AudienceHolder {
}
