/*
 * Declares a public final class that has no fields or methods.
 */
package com.garvato.core.gift;

public final class EmptyGiftMarker {


}
