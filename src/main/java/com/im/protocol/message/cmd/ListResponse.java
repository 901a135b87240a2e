/*
 * Message type 0x34 (52) that sets page, pageSize and totalPages from three i() calls, then
 * entries from a(ArrayList.class, SessionInfoPacket.class), all after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.SessionInfoPacket;

import java.util.ArrayList;

public class ListResponse extends BaseMessage
{
    public int page;
    public int pageSize;
    public int totalPages;
    public ArrayList<SessionInfoPacket> entries;

    public ListResponse()
    {
        msgType = 0x34;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.page = i();
        this.pageSize = i();
        this.totalPages = i();
        // Unchecked generic cast: only the ArrayList type is checked at runtime, not whether its
        // items are SessionInfoPacket.
        this.entries = (ArrayList<SessionInfoPacket>) a(ArrayList.class, SessionInfoPacket.class);
    }
}
