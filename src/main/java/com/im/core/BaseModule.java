/*
 * Hub of one IM module: requests go out through the engine, response events fan out to every
 * registered watcher, and raw bytes go to the single dispatcher. Adding watchers and notifying
 * them both hold this object's lock, so the list never changes during a notification from another
 * thread.
 */
package com.im.core;

import com.duowan.mobile.utils.DebugLog;
import com.im.dispatch3.ByteCallback;
import com.im.impl.ImProtoManager;
import com.im.outlet.ImModule;
import com.bratevik.base.ChannelEvent;
import com.bratevik.base.ChannelListener;
import com.bratevik.base.ChannelMessage;

import java.util.ArrayList;

/**
 * Events go to every registered watcher; raw bytes go to the single dispatcher, if set.
 */
public class BaseModule {
    private ArrayList<ChannelListener> watchers = new ArrayList<>();
    protected ImProtoManager engine;
    protected ByteCallback dispatcher;

    public BaseModule(ImProtoManager engine){
        this.engine = engine;
    }

    /**
     * Null and already registered watchers are ignored, so adding one twice still gives one call
     * per event.
     */
    public final void addHandler(final ChannelListener watcher){
        if (watcher != null) {
            synchronized (this) {
                if (watcher != null)
                    if (!watchers.contains(watcher)) watchers.add(watcher);
            }
        }
    }
    public final void sendRequest(final ChannelMessage request){
        if (request != null) {
            StackTraceElement[] traceArray = Thread.currentThread().getStackTrace();
            // The caller's stack frame is logged only once the IM module is ready; the request is
            // sent either way.
            if (ImModule.isReady()) {
                if (traceArray != null && traceArray.length >= 3) {
                    DebugLog.debug("ImModuleTestLog", "method=%s", traceArray[3]);
                } else {
                    DebugLog.debug("ImModuleTestLog", "not enough stacks");
                }
            }
            engine.send(request);
        }
    }

    public final void notifyWatchers(final ChannelEvent resp){
        if(resp == null){
            return;
        }
        // With no watchers the event is logged as an error and dropped.
        if (watchers == null || watchers.size() == 0) {
            DebugLog.error("ImModule", "no watcher");
        } else {
            synchronized (this) {
                for (ChannelListener watcher : watchers) {
                    watcher.onEvent(resp);
                }
            }
        }
    }

    /**
     * msgType fills the payloadSize slot. Nothing happens without a dispatcher.
     */
    public final void onData(final int msgType, final byte[] data){
        // The dispatcher field stays null unless it is set, so bytes that arrive before then are
        // lost.
        if(dispatcher != null){
            dispatcher.dispatch(msgType, data);
        }
    }

}
