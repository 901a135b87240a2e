package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;

import java.util.List;

/**
 * One-shot listener that forwards the result of queryMsg to the UI.
 */
class Query1v1MsgByIndexDbClient extends AbstractImDbClient {

    final Im1v1CoreImpl core;

    Query1v1MsgByIndexDbClient(Im1v1CoreImpl core) {
        this.core = core;
    }

    @Override
    public void onQueryIm1v1MsgInfoListByIndex(int indexId, long seqId, List<Im1v1MsgInfo> msgList, CoreError error) {
        super.onQueryIm1v1MsgInfoListByIndex(indexId, seqId, msgList, error);

        // A null error counts as success; the list is forwarded either way.
        boolean success = error == null;
        core.notifyClients(IIm1v1MsgClient.class, "onQueryMsgByIndex", success, indexId, seqId, msgList);

        CoreManager.unregisterClient(IImDbClient.class, this);
    }
}
