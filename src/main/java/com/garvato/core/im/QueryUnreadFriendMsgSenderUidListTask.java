/*
 * Collects the sender uids of friend conversations that still have unread messages and hands them
 * to listeners through onQuery1v1UnreadUserIds. work runs the query and puts the uid list in
 * result.data. onSuccess then passes that list on, and onError passes a null list instead.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the uids of friends whose entry in the mine-message list still has unread messages.
 */
final class QueryUnreadFriendMsgSenderUidListTask extends DbTask {

    final ImDbService db;

    QueryUnreadFriendMsgSenderUidListTask(ImDbService db) {
        this.db = db;
    }

    @Override
    public final void work() throws SQLException {
        Dao<MineMessageInfo, Long> dao = db.getDao(MineMessageInfo.class);
        // Only the senderUid column is selected, so the other fields of each returned row keep
        // their defaults. Rows must be of type FriendMsg with an unread count above 0.
        List<MineMessageInfo> rows = dao.queryBuilder().selectColumns(CommonMineMessageInfo.SENDERUID_FIELD_NAME)
                .where().eq(CommonMineMessageInfo.MSGTYPE_FIELD_NAME, new SelectArg(MineMsgType.FriendMsg))
                .and().gt(MineMessageInfo.UNREADCOUNT_FIELD_NAME, new SelectArg(0)).query();
        List<Integer> uids = new ArrayList<Integer>();
        for (MineMessageInfo row : rows) {
            uids.add((int) row.senderUid);
        }
        result.data = uids;
    }

    @Override
    public final void onSuccess(Object data) {
        List<Integer> uids = (List<Integer>) data;
        Logger2.debug("ImDb", "queryUnreadFriendMsgSenderUidList succeeded: " + uids);
        // The leading true marks success. onError sends false with a null list, so listeners tell
        // the two cases apart by this flag.
        db.notifyClients(IImDbClient.class, "onQuery1v1UnreadUserIds", true, uids);
    }

    @Override
    public final void onError(CoreError e) {
        Logger2.debug("ImDb", "queryUnreadFriendMsgSenderUidList failed: " + e.message);
        db.notifyClients(IImDbClient.class, "onQuery1v1UnreadUserIds", false, null);
    }
}
