/*
 * Deletes the group message rows a sender created locally, finding them by sender uid and local
 * sequence id instead of by primary key, and logs how many rows went. groupId and fromId are only
 * written to the log lines and play no part in the query.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class DeleteSendGroupMsgTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final long uid;
    final long localSeqId;
    final long groupId;
    final long fromId;
    final DatabaseTableConfig tableConfig;

    DeleteSendGroupMsgTask(ImDbService owner, Dao dao, long uid, long localSeqId,long groupId,long fromId, DatabaseTableConfig tableConfig) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.uid = uid;
        this.localSeqId = localSeqId;
        this.groupId=groupId;
        this.fromId=fromId;
        this.tableConfig = tableConfig;
    }

    @Override
    public final void work() throws SQLException {
        DeleteBuilder db = dao.deleteBuilder();
        Where<ImGroupMsgInfo, ?> wh = db.where();
        // Both conditions must hold, so a local_seq_id shared with another sender's message never
        // matches that message; groupId and fromId do not narrow this filter.
        wh.eq("send_uid", uid).and().eq("local_seq_id", localSeqId);
        // delete returns the number of rows removed, which can be 0 or more than 1 if several rows
        // share the uid and local sequence id pair.
        result.data = db.delete();
    }

    @Override
    public final void onSuccess(Object obj) {
        Logger2.c("ImDb",
                "deleteSendGroupMsg  ok gId = " + groupId + ", fId = " + fromId+",uid="+uid+",result="+obj);
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.i("ImDb", "deleteSendGroupMsg error, gId = " + groupId + ", fId = " + fromId+",uid="+uid + "table name = " + tableConfig.getTableName()
                +",error="+err.message);
    }

}
