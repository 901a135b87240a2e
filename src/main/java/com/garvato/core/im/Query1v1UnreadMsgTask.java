/*
 * Fetches all one-to-one message rows with read_state 16 in the table and reports the list to
 * IImDbClient listeners as onQuery1v1UnreadMsg, tagged with buddyId.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

final class Query1v1UnreadMsgTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final int buddyId;
    final DatabaseTableConfig tableConfig;

    Query1v1UnreadMsgTask(ImDbService owner, Dao dao, int buddyId, DatabaseTableConfig tableConfig) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.buddyId = buddyId;
        this.tableConfig = tableConfig;
    }

    @Override
    public final void work() throws SQLException {
        // No limit and no order are set, so every matching row comes back in database order;
        // buddyId is not in the filter and only travels in the callbacks.
        List<Im1v1MsgInfo> results = dao.query(dao.queryBuilder().where()
                .eq("read_state", 16).prepare());
        result.data = results;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object obj) {
        List<Im1v1MsgInfo> results = (List<Im1v1MsgInfo>) obj;
        owner.notifyClients(IImDbClient.class, "onQuery1v1UnreadMsg", buddyId, results, null);
        Logger2.c("ImDb", "query1v1UnreadMsg success, table name = " + tableConfig.getTableName());
    }

    @Override
    public final void onError(CoreError err) {
        owner.notifyClients(IImDbClient.class, "onQuery1v1UnreadMsg", buddyId, null, err);
        // err is checked for null before its message is read, so a null error logs null instead of
        // throwing here.
        Logger2.i("ImDb", "query1v1UnreadMsg error, table name = " + tableConfig.getTableName() + ", error = "
                + (err != null ? err.message : err));
    }

}
