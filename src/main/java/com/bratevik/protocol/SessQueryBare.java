/*
 * Session query with no fields or overrides beyond SessQueryBase; neither mic lookup runs.
 */
package com.bratevik.protocol;

public final class SessQueryBare extends SessQueryBase {
}
