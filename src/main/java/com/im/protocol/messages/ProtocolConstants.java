/*
 * A final class that declares no members and cannot be extended.
 */
package com.im.protocol.messages;

public final class ProtocolConstants {
}
