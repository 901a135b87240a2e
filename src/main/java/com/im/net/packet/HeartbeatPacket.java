/*
 * Empty MessageBase subclass; it adds no fields or behaviour of its own.
 */
package com.im.net.packet;

import com.im.protocol.message.MessageBase;

public final class HeartbeatPacket extends MessageBase {}
