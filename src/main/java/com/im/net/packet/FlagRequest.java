/*
 * Outgoing request with type id 61 that adds no body fields of its own.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

public final class FlagRequest extends DefaultMessage {

    @Override
    public final int getTypeId() {
        return 61;
    }
}
