// Page side of the bridge that WVJSBridgeClient injects after each page load.
// Page -> app: messages {handlerName, data, callbackId} are queued, the app is told through the
// wvjbscheme://__WVJB_QUEUE_MESSAGE__ url and fetches them with _fetchQueue(), joined by
// __WVJB_MESSAGE_SEPERATOR__, into wvJSBridgeObject.javaScriptMessageBridge.
// App -> page: dispatchMsgToJs(json) delivers {handlerName, data, callbackId} or
// {responseId, responseData}.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var SEPARATOR = '__WVJB_MESSAGE_SEPERATOR__';
    var sendQueue = [];
    var handlers = {};
    var responseCallbacks = {};
    var uniqueId = 1;
    var signalFrame = document.createElement('iframe');
    signalFrame.style.display = 'none';
    document.documentElement.appendChild(signalFrame);

    function send(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'js_cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        // the app reads data as text and parses it when it starts with { or [
        if (message.data !== undefined && message.data !== null && typeof message.data !== 'string') {
            message.data = JSON.stringify(message.data);
        }
        sendQueue.push(JSON.stringify(message));
        signalFrame.src = 'wvjbscheme://__WVJB_QUEUE_MESSAGE__';
    }

    function registerHandler(handlerName, handler) {
        handlers[handlerName] = handler;
    }

    function callHandler(handlerName, data, responseCallback) {
        send({handlerName: handlerName, data: data}, responseCallback);
    }

    function fetchQueue() {
        var messages = sendQueue.join(SEPARATOR);
        sendQueue = [];
        if (messages.length > 0) {
            window.wvJSBridgeObject.javaScriptMessageBridge(messages);
        }
    }

    function dispatchMessage(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var responseCallback = responseCallbacks[message.responseId];
            if (responseCallback) {
                delete responseCallbacks[message.responseId];
                responseCallback(message.responseData);
            }
            return;
        }
        var responder;
        if (message.callbackId) {
            var callbackId = message.callbackId;
            responder = function (responseData) {
                sendQueue.push(JSON.stringify({responseId: callbackId, responseData: responseData === undefined ? null : responseData}));
                signalFrame.src = 'wvjbscheme://__WVJB_QUEUE_MESSAGE__';
            };
        }
        var handler = handlers[message.handlerName];
        if (!handler) {
            window.wvJSBridgeObject.onJsHandlerNotFound(message.callbackId || '', message.handlerName);
            return;
        }
        try {
            handler(message.data, responder);
        } catch (e) {
            if (window.console) {
                console.log('WebViewJavascriptBridge: handler ' + message.handlerName + ' threw ' + e);
            }
        }
    }

    window.WebViewJavascriptBridge = {
        registerHandler: registerHandler,
        callHandler: callHandler,
        _fetchQueue: fetchQueue
    };
    window.dispatchMsgToJs = function (messageJSON) {
        // let the app's call return before the handler runs
        setTimeout(function () { dispatchMessage(messageJSON); });
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
