/*
 * Decodes public text from the SDK as UTF-16 little-endian and passes the sender, colour and
 * decoded string to the client at that index; the recipient and size are not forwarded. Java
 * guarantees that charset, so the catch path is not expected to run.
 */
package com.duowan.mobile.media;

import java.io.UnsupportedEncodingException;

class PubTextHandler implements MediaSDK.IOnPubText
{
    final YYMediaService service;
    PubTextHandler(YYMediaService service)
    {
        this.service = service;
    }

    @Override
    public void onPubText(int index, int from, int to, int color, int size, byte[] buffer)
    {
        String test = null;
        try {
            test = new String(buffer, "utf-16LE");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        service.sendPubTextToUI(index, from, color, test);
    }
}
