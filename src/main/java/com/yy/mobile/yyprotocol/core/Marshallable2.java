package com.yy.mobile.yyprotocol.core;

/**
 * A structure nested inside a message: written into the enclosing Marshaller and read from the
 * enclosing ProtoReader, in the same field order. Lists and maps of these are read by creating
 * each element through its no-argument constructor.
 */
public interface Marshallable2 {

    /**
     * Writes the fields in the order unmarshall must read them.
     */
    void marshall(Marshaller marshaller);

    void unmarshall(ProtoReader reader);
}
