package com.garvato.core;

import android.content.Context;

import com.yy.mobile.ProtoEventHandler;
import com.yy.mobile.app.AppContext;
import com.garvato.core.bootstrap.AppLauncher;
import com.garvato.core.ent.protos.EntProtocol;

/**
 * Base of the cores: the SDK event bus their handlers join, the application context, the sending
 * of entertainment requests and the notification of their clients.
 */
public abstract class BaseCore implements CoreComponent {

    // The bus AppLauncher.start joins to the protocol SDK; cores are created after it.
    protected ProtoEventHandler sdkHandlerManager = AppLauncher.getCoreBridge();

    public Context getContext() {
        return AppContext.getInstance().getContext();
    }

    /**
     * Calls methodName with args on every client registered for clientInterface.
     */
    public void notifyClients(Class<? extends ICoreClient> clientInterface, String methodName, Object... args) {
        // The client method is found by name, so a misspelt methodName or args of the wrong types
        // fail only at run time.
        CoreManager2.invokeClient(clientInterface, methodName, args);
    }

    /**
     * Sends the request through the EntSender core; its answer comes to the IEntClient clients.
     */
    protected void sendEntRequest(EntProtocol protocol) {
        // The EntSender core is fetched on every send rather than kept in a field.
        CoreManager2.getEntCore().send(protocol);
    }
}
