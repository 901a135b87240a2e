/*
 * Declares an empty final class with no fields or methods.
 */
package com.bratevik.protocol;

public final class ProtocolUtil {
}
