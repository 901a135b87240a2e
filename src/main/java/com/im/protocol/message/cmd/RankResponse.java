/*
 * Message type 0x30 (48) that assigns rank, wins, losses, draws and points from five successive
 * i() calls, in that order, after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class RankResponse extends BaseMessage
{
    public int rank;
    public int wins;
    public int losses;
    public int draws;
    public int points;

    public RankResponse()
    {
        msgType = 0x30;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.rank = i();
        this.wins = i();
        this.losses = i();
        this.draws = i();
        this.points = i();
    }
}
