/*
 * Message type 0x2F (47) whose a(byte[]) fills value from a single i() call once super.a(data) has
 * run.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class ConfigResponse extends BaseMessage
{
    public int value;

    public ConfigResponse()
    {
        msgType = 0x2F;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.value = i();
    }
}
