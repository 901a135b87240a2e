package com.bratevik.protocol;

/**
 * Packet type 5: a url and its query string, which the login module requests in the background.
 */
public final class UrlPushResp extends BinaryPacket {
    public UrlPushResp() {
        packetType = 5;
    }

    public byte[] url;
    public byte[] query;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        // The packet holds two byte strings with 16-bit lengths, url and then query. Either may be
        // empty.
        url = popBytes();
        query = popBytes();
    }
}
