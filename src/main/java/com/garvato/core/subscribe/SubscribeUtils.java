/*
 * Declares a final class that has no members.
 */
package com.garvato.core.subscribe;

public final class SubscribeUtils {

}
