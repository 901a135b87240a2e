package com.im.dispatch3;

/**
 * Receives raw response bytes. BaseModule.onData passes the message type as the first
 * argument.
 */
public interface ByteCallback {
    /**
     * 处理回包的具体类实现此方法
     * @param payloadSize
     * @param payloadData
     */
    public void dispatch(final int payloadSize, final byte[] payloadData);

}
