/*
 * Declares an empty final class with no members.
 */
package com.garvato.core.channel.micinfo;

public final class MicInfoPlaceholder {

}
