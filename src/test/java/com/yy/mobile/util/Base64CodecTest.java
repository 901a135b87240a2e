/*
 * Checks that Base64Codec encodes to standard padded Base64 on one line, matching
 * java.util.Base64. Decoding skips CR and LF, accepts missing padding, and throws
 * IllegalArgumentException with "bad base-64" for bad characters, bad lengths or misplaced
 * padding.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Random;

public class Base64CodecTest {

    @Test
    public void encodeIsStandardPaddedOneLineAndDecodesBack() {
        assertEquals("", Base64Codec.encode(new byte[0]));
        assertEquals("Zg==", Base64Codec.encode("f".getBytes()));
        assertEquals("Zm8=", Base64Codec.encode("fo".getBytes()));
        assertEquals("Zm9v", Base64Codec.encode("foo".getBytes()));
        // The fixed seed makes the input repeatable, and lengths 0, 13, 26, 39 and so on cover
        // remainders 0, 1 and 2 modulo 3, which are the three padding cases.
        Random random = new Random(7);
        for (int len = 0; len < 200; len += 13) {
            byte[] data = new byte[len];
            random.nextBytes(data);
            String text = Base64Codec.encode(data);
            assertEquals(java.util.Base64.getEncoder().encodeToString(data), text);
            assertArrayEquals(data, Base64Codec.decode(text));
        }
    }

    @Test
    public void decodeSkipsWhiteSpaceTakesMissingPaddingAndRejectsBadText() {
        assertArrayEquals("foob".getBytes(), Base64Codec.decode("Zm9v\r\nYg=="));
        // Six characters, four plus two, decode to four bytes even without the "==" padding.
        assertArrayEquals("foob".getBytes(), Base64Codec.decode("Zm9vYg"));
        assertArrayEquals("fooba".getBytes(), Base64Codec.decode("Zm9vYmE"));
        // "Z" and "Zm9vY" each leave a single trailing character that cannot form a byte, "Zg="
        // has incomplete padding, "Zg=x" has data after the padding, and "!" is outside the
        // alphabet.
        for (String bad : new String[] {"Zm9v!", "Z", "Zg=x", "Zg=", "Zm9vY"}) {
            try {
                Base64Codec.decode(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
                assertEquals("bad base-64", expected.getMessage());
            }
        }
    }
}
