/*
 * Connects a new MessageDispatcher to this module through the dispatcher field it inherits from
 * BaseModule.
 */
package com.im.message;

import com.im.core.BaseModule;
import com.im.impl.ImProtoManager;

public final class MessageModule extends BaseModule {
    
    public MessageModule(ImProtoManager imProtoManager) {
        super(imProtoManager);
        dispatcher = new MessageDispatcher(this);
    }
}
