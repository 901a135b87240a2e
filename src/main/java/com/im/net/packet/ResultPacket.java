/*
 * Empty final subclass of ProtoBase adding no fields or methods.
 */
package com.im.net.packet;

import com.im.protocol.message.ProtoBase;

public final class ResultPacket extends ProtoBase {}
