/*
 * Maps the type id of a pushed 10002 message to the MessageHandler that decodes it, and holds the
 * router those handlers notify. The constructor fills ids 1 to 22 with one handler each. Every
 * handler keeps this registry to reach the router.
 */
package com.bratevik.session;

import android.util.SparseArray;

public final class PushRegistry {
    /**
     * SparseArray keeps keys sorted, so the registration order below has no effect; a second put
     * for an id would replace the first. An id with no entry returns null, and the router then
     * drops the push.
     */
    SparseArray<MessageHandler> handlersByType = new SparseArray();
    public MessageRouter router;

    public PushRegistry(MessageRouter router) {
        this.router = router;
        handlersByType.put(4, new SessQueryBareHandler(this));
        handlersByType.put(5, new SessQueryFlaggedHandler(this));
        handlersByType.put(11, new SessQueryPairHandler(this));
        handlersByType.put(10, new SessQueryMicListAltHandler(this));
        handlersByType.put(2, new SessQueryWithExtraHandler(this));
        handlersByType.put(3, new SessQueryMicListHandler(this));
        handlersByType.put(6, new SessQueryPairMicHandler(this));
        handlersByType.put(7, new SessQueryTripleHandler(this));
        handlersByType.put(12, new SessQueryFlaggedTripleHandler(this));
        handlersByType.put(14, new SessQueryFlaggedMicHandler(this));
        handlersByType.put(8, new SessQueryPairMicFlagHandler(this));
        handlersByType.put(9, new SessQueryCodeHandler(this));
        handlersByType.put(1, new SessQueryMicOnlyHandler(this));
        handlersByType.put(15, new SessQueryQuadHandler(this));
        handlersByType.put(16, new SessQueryMicBareHandler(this));
        handlersByType.put(17, new SessQueryMultiMicFlagHandler(this));
        handlersByType.put(18, new SessQueryFlagMultiAltHandler(this));
        handlersByType.put(19, new SessQueryFlagMultiHandler(this));
        handlersByType.put(20, new SessQuerySingleHandler(this));
        handlersByType.put(21, new SessQueryCodeMultiHandler(this));
        handlersByType.put(22, new SessQueryPairPlainHandler(this));
        handlersByType.put(13, new SessQueryMicFlagHandler(this));
    }
}
