/*
 * Message type 0 that, after super.a(data), sets sessionId from i(), token from b("utf-8"), vip
 * from d() and expireTime from i(), in that order.
 */
package com.im.protocol.message;

public class SessionInfo extends BaseMessage
{
    public int sessionId;
    public String token;
    public boolean vip;
    public int expireTime;

    public SessionInfo()
    {
        // 0 is also the int field's default value, so the type reads 0 with or without this line.
        msgType = 0;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.sessionId = i();
        this.token = b("utf-8");
        this.vip = d();
        this.expireTime = i();
    }
}
