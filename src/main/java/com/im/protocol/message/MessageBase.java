/*
 * Empty class with no members of its own; EmptyMessage extends it.
 */
package com.im.protocol.message;

public class MessageBase {
}
