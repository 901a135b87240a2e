/*
 * Connects the protocol layer with business listeners in both directions: dispatchPacket decodes
 * an incoming payload, chosen by cmd and seq, into a response object and hands it to every
 * registered ChannelListener, while onMessage passes outgoing messages to the SdkCore.
 * Registration and notification share one list guarded by the dispatcher's own monitor.
 */
package com.bratevik.channel;

import android.util.Log;

import com.bratevik.base.ChannelEvent;
import com.bratevik.base.EventBridge;
import com.bratevik.base.ChannelListener;
import com.bratevik.base.ChannelMessage;
import com.bratevik.core.SdkCore;
import com.bratevik.protocol.RespInt;
import com.bratevik.protocol.RespIntArrays;
import com.bratevik.protocol.RespIntBlob;
import com.bratevik.protocol.SdkListener;
import com.yy.mobile.SdkEventBus;

import java.util.ArrayList;

public final class ChannelDispatcher implements SdkListener {
    ChannelHolder holder;
    SdkCore sender; // 负责底包发送
    ArrayList<ChannelListener> listeners;

    // ChannelDispatcher不持有ChannelApi
    public ChannelDispatcher(SdkCore send) {
        sender = send;
        listeners = new ArrayList<ChannelListener>();
        // The holder receives this dispatcher, so holder.channel starts out as this same instance.
        holder = new ChannelHolder(this);
    }

    @Override
    public final void onResponse(ChannelListener listener) {
        synchronized (this) {
            // Null and already-registered listeners are skipped, so each listener receives an
            // event once per dispatch.
            if (null != listener && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Posts the service events to the bus too, numbered by their type alone.
     */
    public final void addEventHandler(SdkEventBus bus) {
        onResponse(new EventBridge(bus, 0));
    }

    // 协议层收到数据后,分发给各监听者
    public final void dispatchPacket(int cmd, int seq, byte[] payload) {
        // Only cmd 4 is decoded; within it seq 4, 1 and 2 pick the response type, and any other
        // cmd or seq drops the payload without notice.
        switch (cmd) {
        case 4: {
            final ChannelHolder hld = this.holder;
            switch (seq) {
            case 4: {
                final RespInt respInt = new RespInt();
                respInt.unmarshall(payload);
                hld.channel.notifyListeners(respInt);
                Log.i("ServiceChannel", "ServiceChannel state = " + respInt.value);
                break;
            }
            case 1: {
                final RespIntBlob respIntBlob = new RespIntBlob();
                respIntBlob.unmarshall(payload);
                hld.channel.notifyListeners(respIntBlob);
                break;
            }
            case 2: {
                final RespIntArrays respIntArrays = new RespIntArrays();
                respIntArrays.unmarshall(payload);
                hld.channel.notifyListeners(respIntArrays);
                break;
            }
            }
            break;
        }
        }
    }

    @Override
    // 业务层到协议层的消息发送
    public final void onMessage(final ChannelMessage msg) {
        if (null != msg) {
            this.sender.sendMessage(msg);
        }
    }

    private void notifyListeners(final ChannelEvent evt) {
        // The lock is held while callbacks run, so onResponse from another thread waits until
        // every listener has returned.
        synchronized (this) {
            for (final ChannelListener listener : listeners) {
                listener.onEvent(evt);
            }
        }
    }
}
