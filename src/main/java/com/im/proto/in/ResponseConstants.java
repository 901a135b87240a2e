package com.im.proto.in;

/**
 * Im相关的返回消息的类型定义
 * 
 */
public final class ResponseConstants {
}
