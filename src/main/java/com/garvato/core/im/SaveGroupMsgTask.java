/*
 * Saves a list of group messages inside one database transaction, with SaveGroupMsgBatchCallable
 * doing the per-row writes by reading msgList and dao back from this task. The outcome is only
 * logged.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

final class SaveGroupMsgTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    /**
     * Each element must be an ImGroupMsgInfo, since the callable casts the list to that type while
     * iterating.
     */
    final List msgList;
    final DatabaseTableConfig tableConfig;

    SaveGroupMsgTask(ImDbService owner, Dao dao, List msgList, DatabaseTableConfig tableConfig) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.msgList = msgList;
        this.tableConfig = tableConfig;
    }

    /**
     * If any write throws, TransactionManager rolls the transaction back, so none of the list is
     * kept and the error reaches onError.
     */
    @Override
    public final void work() throws SQLException {
        // callInTransaction runs all the writes in a single transaction instead of one commit
        // per message.
        TransactionManager.callInTransaction(dao.getConnectionSource(), new SaveGroupMsgBatchCallable(this));
    }

    @Override
    public final void onSuccess(Object obj) {
        Logger2.c("ImDb", "saveGroupMsg success, table name = " + tableConfig.getTableName());
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.i("ImDb", "saveGroupMsg error, table name = " + tableConfig.getTableName()+",error="+err.message);
    }

}
