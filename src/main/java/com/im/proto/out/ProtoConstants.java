package com.im.proto.out;

/**
 * IM相关的协议常量
 * 
 */
public final class ProtoConstants {
}
