/*
 * Saves one Im1v1MsgInfo row with createOrUpdate on a background DbTask and only logs the outcome,
 * with the table name and the row, without notifying any clients.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class Delete1v1MsgTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final Im1v1MsgInfo info;
    final DatabaseTableConfig tableConfig;

    Delete1v1MsgTask(ImDbService owner, Dao dao, Im1v1MsgInfo info, DatabaseTableConfig tableConfig) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.info = info;
        this.tableConfig = tableConfig;
    }

    @Override
    public final void work() throws SQLException {
        // createOrUpdate inserts info when no row has its id and overwrites that row otherwise, so
        // no row is removed here; result.data is never set.
        dao.createOrUpdate(info);
    }

    @Override
    public final void onSuccess(Object obj) {
        Logger2.c("ImDb", "delete1v1Msg success, table name = " + tableConfig.getTableName() + ", info = " + info);
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.i("ImDb", "delete1v1Msg error, table name = " + tableConfig.getTableName() + ", info = " + info);
    }

}
