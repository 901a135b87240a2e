/*
 * Shared state for the Base64 coders: the output buffer and the next index to write in it.
 */
package com.yy.mobile.util;

/**
 * Base64编解码器的输出缓冲区及写入位置
 */
abstract class Base64Coder {
    public byte[] output;
    public int outputPos;

}
