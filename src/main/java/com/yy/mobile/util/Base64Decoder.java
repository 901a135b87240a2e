package com.yy.mobile.util;

/**
 * Standard Base64 decoder (RFC 2045 alphabet). White space is skipped; the '=' padding may be
 * left out.
 */
final class Base64Decoder extends Base64Coder {
    /**
     * Only ASCII is covered; -1 marks a character outside the alphabet.
     */
    private static final int[] VALUES = new int[128];
    static {
        java.util.Arrays.fill(VALUES, -1);
        byte[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
        for (int i = 0; i < alphabet.length; i++) {
            VALUES[alphabet[i]] = i;
        }
    }

    Base64Decoder(byte[] output) {
        this.output = output;
    }

    /**
     * Decodes the first len bytes of input into output from outputPos on. Returns false for a
     * character outside the alphabet, data after the padding, or a last group too short to hold a
     * byte.
     */
    boolean process(byte[] input, int len) {
        int bits = 0;
        int count = 0;
        int padding = 0;
        for (int i = 0; i < len; i++) {
            // The mask keeps bytes of 0x80 and above positive, so they fail the length check
            // rather than index below 0.
            int c = input[i] & 0xff;
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                continue;
            }
            if (c == '=') {
                padding++;
                continue;
            }
            // Once a '=' is seen, any further alphabet character is an error.
            if (padding > 0 || c >= VALUES.length || VALUES[c] < 0) {
                return false;
            }
            // At most 24 bits are held, since they are reset after every fourth character.
            bits = (bits << 6) | VALUES[c];
            if (++count == 4) {
                output[outputPos++] = (byte) (bits >> 16);
                output[outputPos++] = (byte) (bits >> 8);
                output[outputPos++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        switch (count) {
            case 0:
                return padding == 0;
            case 2:
                if (padding != 0 && padding != 2) {
                    return false;
                }
                // 2 characters hold 12 bits; the top 8 make one byte and the low 4 are dropped.
                output[outputPos++] = (byte) (bits >> 4);
                return true;
            case 3:
                if (padding > 1) {
                    return false;
                }
                // 3 characters hold 18 bits; the top 16 make two bytes and the low 2 are dropped.
                output[outputPos++] = (byte) (bits >> 10);
                output[outputPos++] = (byte) (bits >> 2);
                return true;
            default:
                // A single leftover character holds 6 bits, too few for a byte.
                return false;
        }
    }
}
