/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvato.core.like;

public final class LikeUtils {
}
