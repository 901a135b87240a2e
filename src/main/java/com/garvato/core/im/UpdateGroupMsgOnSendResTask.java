/*
 * Once a send reply arrives, writes id, sendTime, msg_send_timestamp and send_state onto the group
 * message row matched by sender uid and local sequence id, stores the changed-row count in
 * result.data and logs the outcome.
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

final class UpdateGroupMsgOnSendResTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final ImGroupMsgInfo info;
    final DatabaseTableConfig tableConfig;

    UpdateGroupMsgOnSendResTask(ImDbService owner, Dao dao, ImGroupMsgInfo info,
            DatabaseTableConfig tableConfig) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.info = info;
        this.tableConfig = tableConfig;
    }

    @Override
    public final void work() throws SQLException {
        UpdateBuilder<ImGroupMsgInfo, ?> ub = dao.updateBuilder();
        // The id column itself is overwritten, since the row is found by send_uid and
        // local_seq_id, not by id.
        ub.updateColumnValue("id",info.id);
        ub.updateColumnValue("sendTime",info.sendTime);
        ub.updateColumnValue("msg_send_timestamp",info.timeStamp);
        ub.updateColumnValue("send_state",info.sendType);
        Where<ImGroupMsgInfo,?> wh=ub.where();
        // info.seqId is compared with the local_seq_id column, and info.sendType is what goes into
        // send_state.
        wh.eq("send_uid",info.sendUid).and().eq("local_seq_id", info.seqId);
        result.data=ub.update();
        }

    @Override
    public final void onSuccess(Object obj) {
        Logger2.c("ImDb", "updateGroupMsgOnSendRes  ok msgInfo = " + info+",table name = " + tableConfig.getTableName());
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.i("ImDb", "updateGroupMsgOnSendRes error, msgInfo=" + info+",table name = " + tableConfig.getTableName()+",error="+err.message);
    }

}
