package com.im.proto.out;

/**
 * IM相关的工具类
 * 
 */
public final class ProtoHelper {
}
