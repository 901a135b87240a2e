/*
 * Declares a final class with no fields or methods.
 */
package com.garvato.core.shenqu;

public final class ShenquHelper {

}
