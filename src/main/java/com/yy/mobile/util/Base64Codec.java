/*
 * Static Base64 helpers that size an output buffer, hand it to a Base64Decoder or Base64Encoder,
 * and then read back the output and outputPos fields those coders share through Base64Coder.
 */
package com.yy.mobile.util;

import java.io.UnsupportedEncodingException;

/**
 * Base64编解码工具类
 */
public class Base64Codec {
    private Base64Codec()
    {
    };
    public static byte[] decode(String inStr)
    {
        byte[] input = inStr.getBytes();
        byte[] decodedData = null;
        // Three bytes per four input characters is the largest possible result, and the trim below
        // drops whatever the decoder did not fill.
        Base64Decoder decoder = new Base64Decoder(new byte[(input.length * 3) / 4]);
        if (!decoder.process(input, input.length))
            throw new IllegalArgumentException("bad base-64");
        if (decoder.outputPos == decoder.output.length)
        {
            decodedData = decoder.output;
        }
        else
        {
            decodedData = new byte[decoder.outputPos];
            System.arraycopy(decoder.output, 0, decodedData, 0, decoder.outputPos);
        }
        return decodedData;
    }

    public static String encode(byte[] input)
    {
        String encodedData = null;
        try
        {
            Base64Encoder encoder = new Base64Encoder();
            // For 5 input bytes, 5/3*4 = 4. With padding, the remainder adds a full group of 4,
            // giving 8. Without padding, a remainder of 2 adds 3, giving 7.
            int output_len = input.length / 3 * 4;

            if (encoder.doPadding)
            {
                if (input.length % 3 > 0)
                {
                    output_len += 4;
                }
            }
            else
            {
                switch (input.length % 3)
                {
                    case 1: {                          
                        output_len += 2;
                        break;
                    }
                    case 2: {                          
                        output_len += 3;
                        break;
                    }
                }
            }

            // Adds one line terminator for each started line of 57 input bytes. For example, 100
            // bytes make 2 lines, so 2 extra bytes, or 4 when doCr is set.
            if (encoder.doNewline && input.length > 0) output_len += ((input.length - 1) / 57 + 1) * (encoder.doCr ? 2 : 1);
            encoder.output = new byte[output_len];
            encoder.process(input, input.length);

            assert encoder.outputPos == output_len;
            return encodedData = new String(encoder.output, "US-ASCII");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new AssertionError(e);
        }
    }
}
