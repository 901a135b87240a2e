/*
 * Empty final class with no fields or methods.
 */
package com.garvato.core.profile;

public final class ProfileUtil {
}
