/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvato.core.im;

public class ImHelper {
}
