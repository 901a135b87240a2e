/*
 * Final class with no members of its own, extending ProtoBase.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.ProtoBase;

public final class EmptyAck extends ProtoBase {
}
