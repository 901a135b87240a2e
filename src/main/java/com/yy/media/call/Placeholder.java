/*
 * Empty class with no fields or methods.
 */
package com.yy.media.call;

public final class Placeholder {
}
