/*
 * Finds the one-to-one message with read_state 17 that has the latest send time and reports it to
 * IImDbClient listeners as onQueryBuddyLastedReadedMsgSeq, with a success flag and buddyId.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class QueryBuddyLastedReadedMsgSeqTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final int buddyId;
    final DatabaseTableConfig tableConfig;

    QueryBuddyLastedReadedMsgSeqTask(ImDbService owner, Dao dao, int buddyId, DatabaseTableConfig tableConfig) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.buddyId = buddyId;
        this.tableConfig = tableConfig;
    }

    @Override
    public final void work() throws SQLException {
        // queryForFirst after a descending sort on msg_send_timestamp gives the row with the
        // largest send time, or null when no row matches; buddyId is not part of the filter.
        Im1v1MsgInfo msg = (Im1v1MsgInfo) dao.queryForFirst(dao.queryBuilder().orderBy("msg_send_timestamp", false).where()
                .eq("read_state", 17).prepare());
        result.data = msg;
    }

    @Override
    public final void onSuccess(Object obj) {
        Im1v1MsgInfo v = (Im1v1MsgInfo) obj;
        // true is reported even when v is null, so listeners must read a null message as no match,
        // not as an error.
        owner.notifyClients(IImDbClient.class, "onQueryBuddyLastedReadedMsgSeq", true, buddyId, v);
        Logger2.c("ImDb", "queryBuddyLastedReadedMsgSeq success, table name = " + tableConfig.getTableName());
    }

    @Override
    public final void onError(CoreError err) {
        // The failure path reports false and a null message; the error itself goes only to the
        // log.
        owner.notifyClients(IImDbClient.class, "onQueryBuddyLastedReadedMsgSeq", false, buddyId, null);
        Logger2.i("ImDb", "queryBuddyLastedReadedMsgSeq error, table name = " + tableConfig.getTableName() + ", error = "
                + (err != null ? err.message : err));
    }

}
