package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;

import java.util.List;

/**
 * One-shot listener that forwards one buddy's unread messages to the UI.
 */
class Query1v1UnreadMsgDbClient extends AbstractImDbClient {

    final Im1v1CoreImpl core;

    Query1v1UnreadMsgDbClient(Im1v1CoreImpl core) {

        this.core = core;
    }

    @Override
    public void onQuery1v1UnreadMsg(int id, List<Im1v1MsgInfo> msgList, CoreError error) {

        Logger2.info("devuser im", "onQuery1v1UnreadMsg buddyid = " + id + ", list = " + msgList + " , error = " + error);

        super.onQuery1v1UnreadMsg(id, msgList, error);

        // A null error means success; it unregisters after the first result, whatever the uid.
        core.notifyClients(IIm1v1MsgClient.class, "onGetUnreadMsgMessage", error == null, id, msgList);

        CoreManager.unregisterClient(IImDbClient.class, this);
    }
}
