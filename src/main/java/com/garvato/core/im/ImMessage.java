package com.garvato.core.im;

/**
 *  Desc:消息类封装
 */
public final class ImMessage {
}
