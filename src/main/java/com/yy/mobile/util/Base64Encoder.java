package com.yy.mobile.util;

/**
 * Standard Base64 encoder (RFC 2045 alphabet). Base64Codec sizes output from the flags before
 * calling process.
 */
final class Base64Encoder extends Base64Coder {
    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    /** Input bytes per output line when doNewline is set: 57 bytes give 76 characters. */
    private static final int LINE_BYTES = 57;

    /** Pads a short last group with '='. */
    final boolean doPadding = true;
    /** Ends every line of 76 characters, and the last one, with a line break. */
    final boolean doNewline = false;
    /** Writes line breaks as "\r\n" rather than "\n". */
    final boolean doCr = false;

    /**
     * Encodes the first len bytes of input into output from outputPos on.
     */
    boolean process(byte[] input, int len) {
        int lineBytes = 0;
        for (int i = 0; i < len; i += 3) {
            // 3 for every group but possibly the last, which may have 1 or 2.
            int n = Math.min(3, len - i);
            int bits = (input[i] & 0xff) << 16;
            if (n > 1) {
                bits |= (input[i + 1] & 0xff) << 8;
            }
            if (n > 2) {
                bits |= input[i + 2] & 0xff;
            }
            output[outputPos++] = ALPHABET[(bits >> 18) & 0x3f];
            output[outputPos++] = ALPHABET[(bits >> 12) & 0x3f];
            // 1 byte gives 2 characters and "=="; 2 bytes give 3 characters and "=".
            if (n > 1) {
                output[outputPos++] = ALPHABET[(bits >> 6) & 0x3f];
            } else if (doPadding) {
                output[outputPos++] = '=';
            }
            if (n > 2) {
                output[outputPos++] = ALPHABET[bits & 0x3f];
            } else if (doPadding) {
                output[outputPos++] = '=';
            }
            lineBytes += n;
            // The last line also gets a break, even when it is short.
            if (doNewline && (lineBytes == LINE_BYTES || i + n == len)) {
                if (doCr) {
                    output[outputPos++] = '\r';
                }
                output[outputPos++] = '\n';
                lineBytes = 0;
            }
        }
        return true;
    }
}
