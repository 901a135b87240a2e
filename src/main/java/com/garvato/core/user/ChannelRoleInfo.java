/*
 * Holds only the Role enum with four values; the class itself has no fields.
 */
package com.garvato.core.user;

public final class ChannelRoleInfo {

    public static enum Role {
        Normal,
        White,
        Yellow,
        Purple
    }

}
