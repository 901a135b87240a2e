package com.bratevik.base;

/**
 * Base of the int lists the native side returns for a query: a packet header, then the list.
 */
public class IntListBase extends ProtocolReader {

    public void unmarshall(byte[] data) {
        decode(data);
        // Afterwards the position sits just past the 10-byte header, where the reads of the list
        // start.
        skipHeader();
    }
}
