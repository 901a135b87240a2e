/*
 * Records the server's sequence ids for a one-to-one message the signed-in user sent: the row
 * matched by send_uid and local_seq_id gets seq_id, seq_id_ex and send_state 33. IImDbClient
 * listeners get onUpdateSendedMsg with true or false plus buddyId, localSeqId, seqId and seqIdEx,
 * so they can tie the reply back to the local message.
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

final class UpdateSendedMsgTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final long localSeqId;
    final long seqId;
    final long seqIdEx;
    final int buddyId;
    final DatabaseTableConfig tableConfig;

    UpdateSendedMsgTask(ImDbService owner, Dao dao,
            long localSeqId, long seqId, long seqIdEx,
            int buddyId,
            DatabaseTableConfig tableConfig) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.localSeqId = localSeqId;
        this.seqId = seqId;
        this.seqIdEx = seqIdEx;
        this.buddyId = buddyId;
        this.tableConfig = tableConfig;
    }

    @Override
    public final void work() throws SQLException {
        UpdateBuilder<Im1v1MsgInfo, ?> ub = dao.updateBuilder();
        Where<Im1v1MsgInfo, ?> wh = ub.where();
        // This is the same key pair UpdateSendedMsgStatusTask uses; one writes send_state 32 and
        // this one 33 to the same row, so the value left is whichever update runs last.
        wh.eq("send_uid", CoreManager2.getAuthCore().getUserId())
        .and().eq("local_seq_id", localSeqId);
        ub.updateColumnValue("seq_id", seqId);
        ub.updateColumnValue("seq_id_ex", seqIdEx);
        ub.updateColumnValue("send_state", 33);
        // The row count is not checked: when no row matches, nothing changes and no exception is
        // thrown.
        ub.update();
    }

    @Override
    public final void onSuccess(Object obj) {
        owner.notifyClients(IImDbClient.class, "onUpdateSendedMsg", true, buddyId, localSeqId, seqId, seqIdEx);
        Logger2.c("ImDb", "updateSendedMsg success, table name = " + tableConfig.getTableName() + ", buddyid = " + buddyId
                + ", seqid = " + seqId + ", seqidex = " + seqIdEx);
    }

    @Override
    public final void onError(CoreError err) {
        // Failure sends the same ids with false; err is not in the notification and its message
        // goes only to the log.
        owner.notifyClients(IImDbClient.class, "onUpdateSendedMsg", false, buddyId, localSeqId, seqId, seqIdEx);
        Logger2.i("ImDb", "updateSendedMsg onFail, table name = " + tableConfig.getTableName() + ", buddyid = " + buddyId
                + ", seqid = " + seqId + ", seqidex = " + seqIdEx);
        Logger2.i("ImDb", "updateSendedMsg onFail, error = " + err.message);
    }

}
