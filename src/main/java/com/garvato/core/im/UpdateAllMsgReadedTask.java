/*
 * Runs one UPDATE over the whole one-to-one message table and only logs the result. buddyId
 * appears only in the log lines, and no clients are notified.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

/**
 * Moves every row in the table with read_state 16 to 17.
 */
final class UpdateAllMsgReadedTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final DatabaseTableConfig tableConfig;
    final int buddyId;

    UpdateAllMsgReadedTask(ImDbService owner, Dao dao,
            DatabaseTableConfig tableConfig,
            int buddyId) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.tableConfig = tableConfig;
        this.buddyId = buddyId;
    }

    @Override
    public final void work() throws SQLException {
        UpdateBuilder<Im1v1MsgInfo, ?> ub = dao.updateBuilder();
        Where<Im1v1MsgInfo, ?> wh = ub.where();
        // No other condition is added, so buddyId does not narrow the rows changed.
        wh.eq("read_state", 16);
        ub.updateColumnValue("read_state",
                17);
        // The count of changed rows that update returns is dropped, and result.data stays unset.
        ub.update();
    }

    @Override
    public final void onSuccess(Object obj) {
        Logger2.c("ImDb", "updateAllMsgReaded success, table name = " + tableConfig.getTableName() + ", buddyid = " + buddyId);
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.i("ImDb", "updateAllMsgReaded onFail, table name = " + tableConfig.getTableName() + ", buddyid = " + buddyId);
        Logger2.i("ImDb", "updateSendedMsg onFail, error = " + err.message);
    }

}
