/*
 * Writes one Im1v1MsgInfo back with createOrUpdate and logs the outcome with the table name and
 * row, without notifying clients.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class UpdateImageInfoTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final Im1v1MsgInfo info;
    final DatabaseTableConfig tableConfig;

    UpdateImageInfoTask(ImDbService owner, Dao dao, Im1v1MsgInfo info, DatabaseTableConfig tableConfig) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.info = info;
        this.tableConfig = tableConfig;
    }

    @Override
    public final void work() throws SQLException {
        // A whole-row write, not a change to a few columns: every mapped field of info replaces
        // the stored value, or a new row is inserted when its id is absent.
        dao.createOrUpdate(info);
    }

    @Override
    public final void onSuccess(Object obj) {
        Logger2.c("ImDb", "updateImageInfo success, table name = " + tableConfig.getTableName() + ", info = " + info);
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.i("ImDb", "updateImageInfo error, table name = " + tableConfig.getTableName() + ", info = " + info);
    }

}
