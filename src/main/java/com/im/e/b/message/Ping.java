/*
 * Empty subclass of MessageBase that declares no fields or methods.
 */
package com.im.e.b.message;

import com.im.protocol.message.MessageBase;

public final class Ping extends MessageBase {
}
