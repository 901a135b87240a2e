/*
 * Final class with no members of its own, extending MessageBase.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.MessageBase;

public final class EmptyMessage extends MessageBase {
}
