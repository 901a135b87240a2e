package com.yy.mobile.util;

/**
 * Password rules of the register and change-password screens; they check the length themselves.
 */
public final class PasswordUtil {
    /**
     * True when every character is the same ("aaaaaaaa") or each one is one above, or each one
     * below, the one before it ("12345678", "87654321", "abcdefgh").
     */
    public static boolean isSimplePassword(CharSequence password) {
        // password must not be null.
        int len = password.length();
        // Empty and one-character passwords count as simple.
        if (len < 2) {
            return true;
        }
        int step = password.charAt(1) - password.charAt(0);
        // A first step beyond one cannot start a simple run, so "13579" is not simple.
        if (step < -1 || step > 1) {
            return false;
        }
        for (int i = 2; i < len; i++) {
            if (password.charAt(i) - password.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the password holds a character outside the visible ASCII range ('!' to '~'),
     * such as a space or a Chinese character, or is a simple password.
     */
    public static boolean isInvalidPassword(CharSequence password) {
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // '!' is 33 and '~' is 126. Space (32), control characters and anything beyond ASCII
            // all fail.
            if (c < '!' || c > '~') {
                return true;
            }
        }
        return isSimplePassword(password);
    }

    private PasswordUtil() {
    }
}
