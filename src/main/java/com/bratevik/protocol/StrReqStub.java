/*
 * An empty final class that declares no fields and no methods.
 */
package com.bratevik.protocol;

public final class StrReqStub {
}
