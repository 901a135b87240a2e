/*
 * Removes one ImGroupMsgInfo row through the DAO on a DbTask and logs the outcome with the table
 * name; no clients are notified.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class DeleteGroupMsgTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final ImGroupMsgInfo info;
    final DatabaseTableConfig tableConfig;

    DeleteGroupMsgTask(ImDbService owner, Dao dao, ImGroupMsgInfo info, DatabaseTableConfig tableConfig) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.info = info;
        this.tableConfig = tableConfig;
    }

    @Override
    public final void work() throws SQLException {
        // Dao.delete matches the row by the entity's id and returns how many rows it removed, 0
        // when none has that id; this count is what goes into result.data.
        result.data = dao.delete(info);
    }

    @Override
    public final void onSuccess(Object obj) {
        Logger2.c("ImDb", "deleteGroupMsg  ok info = " + info+",result="+obj);
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.i("ImDb", "deleteGroupMsg error, info=" + info + ",table name = " + tableConfig.getTableName()+",error="+err.message);
    }

}
