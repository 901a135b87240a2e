/*
 * Empty subclass of ProtoBase that adds no fields or behaviour.
 */
package com.im.e.b.message;

import com.im.protocol.message.ProtoBase;

public final class ExtraInfo extends ProtoBase {
}
