/*
 * Message type 0x38 (56) that assigns alpha, beta, gamma and delta from four successive i() calls,
 * in that order, after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class ScoreResponse extends BaseMessage
{
    public int alpha;
    public int beta;
    public int gamma;
    public int delta;

    public ScoreResponse()
    {
        msgType = 0x38;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.alpha = i();
        this.beta = i();
        this.gamma = i();
        this.delta = i();
    }
}
