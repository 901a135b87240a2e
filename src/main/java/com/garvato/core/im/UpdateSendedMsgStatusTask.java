/*
 * Sets send_state to 32 on the signed-in user's one-to-one message with a given local sequence id
 * and only logs the result; buddyId is used only in the log lines.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class UpdateSendedMsgStatusTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final long localSeqId;
    final int sendState;
    final DatabaseTableConfig tableConfig;
    final int buddyId;


    UpdateSendedMsgStatusTask(ImDbService owner, Dao dao,
            long localSeqId,
            DatabaseTableConfig tableConfig,
            int buddyId) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.localSeqId = localSeqId;
        // sendState is not a constructor argument, so every instance writes 32.
        this.sendState = 32;
        this.tableConfig = tableConfig;
        this.buddyId = buddyId;
    }

    @Override
    public final void work() throws SQLException {
        UpdateBuilder<Im1v1MsgInfo, ?> ub = dao.updateBuilder();
        Where<Im1v1MsgInfo, ?> wh = ub.where();
        // The sender id is read when work runs, and pairing it with local_seq_id keeps rows from
        // other senders with the same local sequence id untouched.
        wh.eq("send_uid", CoreManager2.getAuthCore().getUserId())
        .and().eq("local_seq_id", localSeqId);
        ub.updateColumnValue(
                "send_state",
                sendState);
        // If no row matches, update changes nothing and throws nothing; the row count is dropped.
        ub.update();
    }

    @Override
    public final void onSuccess(Object obj) {
        Logger2.c("ImDb", "updateSendedMsg success, table name = " + tableConfig.getTableName() + ", buddyid = " + buddyId
        + ", sendStatus = " + sendState);
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.i("ImDb", "updateSendedMsg onFail, table name = " + tableConfig.getTableName() + ", buddyid = " + buddyId
                + ", sendStatus = " + sendState);
        Logger2.i("ImDb", "updateSendedMsg onFail, error = " + err.message);
    }

}
