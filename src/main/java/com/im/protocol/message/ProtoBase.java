/*
 * Empty class with no members of its own; EmptyAck extends it.
 */
package com.im.protocol.message;

public class ProtoBase {
}
