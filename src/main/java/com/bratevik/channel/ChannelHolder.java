/*
 * Carries a back-reference that dispatchPacket reads to reach its dispatcher.
 */
package com.bratevik.channel;

/**
 * 保存一个ChannelDispatcher对象
 *
 */
public final class ChannelHolder {
    ChannelDispatcher channel = null;
    ChannelHolder(ChannelDispatcher chn) {
        channel = chn;
    }
}
