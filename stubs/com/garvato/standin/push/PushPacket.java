package com.garvato.standin.push;

import com.yy.pushsvc.Marshallable;

/**
 * Stand-in for the push server's side of the wire (the server behind the native "yypushsvc"): reads
 * the requests and writes the answers whose message classes do not read or write themselves, in
 * the push messages' own codec (com.yy.pushsvc.Marshallable).
 */
final class PushPacket extends Marshallable {

    PushPacket() {
    }

    PushPacket(byte[] body) {
        unmarshall(body);
    }

    int int32() {
        return popInt();
    }

    long int64() {
        return popInt64();
    }

    byte[] bytes() {
        return popBytes();
    }

    PushPacket int32(int value) {
        pushInt(value);
        return this;
    }

    PushPacket int64(long value) {
        pushInt64(value);
        return this;
    }

    PushPacket bytes(byte[] value) {
        pushBytes(value);
        return this;
    }
}
