package com.yy.mobile.yyprotocol.core;

/**
 * A whole message that writes its body into a ProtoBuffer and reads it back from one. Callers
 * use write and read; a message overrides one pair of marshall/unmarshall, marshal/unmarshal or
 * encode/decode, and each default hands on to the next pair, so write and read reach whichever
 * pair the message wrote.
 */
public interface Marshallable {

    default void write(ProtoBuffer buffer) {
        // A message that overrides marshall and also encode never reaches encode through write.
        marshall(buffer);
    }

    default void read(ProtoBuffer buffer) {
        unmarshall(buffer);
    }

    default void marshall(ProtoBuffer buffer) {
        marshal(buffer);
    }

    default void unmarshall(ProtoBuffer buffer) {
        unmarshal(buffer);
    }

    default void marshal(ProtoBuffer buffer) {
        encode(buffer);
    }

    default void unmarshal(ProtoBuffer buffer) {
        decode(buffer);
    }

    /**
     * A message overriding none of the pairs writes nothing and reads nothing.
     */
    default void encode(ProtoBuffer buffer) {
    }

    default void decode(ProtoBuffer buffer) {
    }
}
