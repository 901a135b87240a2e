/*
 * Callback delivering a sequence number with the payload size and bytes.
 */
package com.im.dispatch3;

public interface IntByteCallback {
    public void onResponse(final int seq, final int payloadSize, final byte[] payloadData);
}
