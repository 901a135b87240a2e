/*
 * Lazily created singleton module named "data" that routes page calls to six per-action handlers.
 * Each handler is built once in the constructor with this bridge as owner. invoke compares the
 * action against fixed names, passes param and callback on unchanged, and returns the handler's
 * string as is. Some handlers also answer through the callback, so a caller may get a value both
 * ways.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ApiModule;
import com.yy.mobile.util.javascript.module.ResultCallback;

public final class DataBridge implements ApiModule {

    private static DataBridge instance = null;

    private ApiMethod webDataToServerHandler;
    private ApiMethod ticketHandler;
    private ApiMethod myUidHandler;
    private ApiMethod myImidHandler;
    private ApiMethod isLoggedInHandler;
    private ApiMethod sendGiftHandler;

    private DataBridge() {
        webDataToServerHandler = new WebDataToServerHandler(this);
        ticketHandler = new TicketHandler(this);
        myUidHandler = new MyUidHandler(this);
        myImidHandler = new MyImidHandler(this);
        isLoggedInHandler = new IsLoggedInHandler(this);
        sendGiftHandler = new SendGiftHandler(this);
    }

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public synchronized static DataBridge getInstance() {
        if (instance == null) {
            instance = new DataBridge();
        }
        return instance;
    }

    @Override
    public final String getName() {
        return "data";
    }

    @Override
    public final String invoke(String action, String param, ResultCallback callback) {
        // An action that matches no name leaves this empty. Because equals is called on the
        // literals, a null action falls through to "" without throwing.
        String result = "";
        if ("sendGift".equals(action)) {
            result = sendGiftHandler.invoke(param, callback);
        } else if ("isLogined".equals(action)) {
            result = isLoggedInHandler.invoke(param, callback);
        } else if ("myUid".equals(action)) {
            result = myUidHandler.invoke(param, callback);
        } else if ("myImid".equals(action)) {
            result = myImidHandler.invoke(param, callback);
        } else if ("webTicket".equals(action)) {
            result = ticketHandler.invoke(param, callback);
        } else if ("webDataToServer".equals(action)) {
            result = webDataToServerHandler.invoke(param, callback);
        }
        return result;
    }

    /**
     * Intentionally empty; the singleton and its handlers stay alive after destroy.
     */
    @Override
    public final void destroy() {

    }

}
