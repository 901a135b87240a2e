/*
 * Checks PasswordUtil: a password of one repeated character, or of an ascending or descending run
 * of consecutive characters, is simple, and every simple password is also invalid. A password that
 * contains a space or a non-ASCII character is invalid too.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordUtilTest {

    @Test
    public void repeatedAndRunningPasswordsAreSimple() {
        for (String simple : new String[] {"aaaaaaaa", "12345678", "87654321", "abcdefgh"}) {
            assertTrue(simple, PasswordUtil.isSimplePassword(simple));
            assertTrue(simple, PasswordUtil.isInvalidPassword(simple));
        }
        // The last digit breaks the run, so this password is not simple.
        assertFalse(PasswordUtil.isSimplePassword("12345679"));
        // isSimplePassword takes any CharSequence, and an alternating letter-digit mix is not
        // simple.
        assertFalse(PasswordUtil.isSimplePassword(new StringBuilder("a1b2c3d4")));
    }

    @Test
    public void invisibleOrNonAsciiCharactersAreInvalid() {
        assertFalse(PasswordUtil.isInvalidPassword("Qwe!2468~"));
        assertTrue(PasswordUtil.isInvalidPassword("pass word1"));
        assertTrue(PasswordUtil.isInvalidPassword("密码abcd1357"));
    }
}
