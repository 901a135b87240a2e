/*
 * Enum of read and send states stored for a mine-message list entry.
 */
package com.garvato.core.im;

public enum MineMessageInfo$Status {
    UNREAD,
    READED,
    SENDED,
    UNSEND;

    private MineMessageInfo$Status() {
    }
}
