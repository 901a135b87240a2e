/*
 * Builds a SignalModule whose inherited dispatcher field holds a SignalDispatcher bound back to
 * it.
 */
package com.im.signal;

import com.im.core.BaseModule;
import com.im.impl.ImProtoManager;

public final class SignalModule extends BaseModule {
    
    public SignalModule(ImProtoManager imProtoManager) {
        super(imProtoManager);
        dispatcher = new SignalDispatcher(this);
    }
}
