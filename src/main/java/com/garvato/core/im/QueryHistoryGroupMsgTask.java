/*
 * Loads up to limit group messages from this table, newest first, reverses them to oldest-first
 * and reports them to IImDbClient listeners as queryHistoryGroupMsg, tagged with groupId, fromId
 * and timestamp. A timestamp of zero or less gives the latest page, and a positive one gives rows
 * sent strictly before it whose local_seq_id differs from localSeqId. groupId and fromId only
 * label the callback and logs; they do not filter rows.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class QueryHistoryGroupMsgTask extends DbTask {

    final ImDbService owner;
    final long timestamp;
    final Dao dao;
    final long limit;
    final long localSeqId;
    final DatabaseTableConfig tableConfig;
    final long groupId;
    final long fromId;

    QueryHistoryGroupMsgTask(ImDbService owner, long timestamp, Dao dao, long limit, long localSeqId,
            DatabaseTableConfig tableConfig,long groupId,long fromId) {
        super();
        this.owner = owner;
        this.timestamp = timestamp;
        this.dao = dao;
        this.limit = limit;
        this.localSeqId = localSeqId;
        this.tableConfig = tableConfig;
        this.groupId=groupId;
        this.fromId=fromId;
    }

    @Override
    public final void work() throws SQLException {
        List<ImGroupMsgInfo> results = new LinkedList<ImGroupMsgInfo>();
        // With no cursor, localSeqId is ignored and the newest limit rows are taken.
        if (timestamp <= 0) {
            List<ImGroupMsgInfo> msgList = dao.query(dao.queryBuilder().orderBy("msg_send_timestamp", false).limit((long) limit)
                    .prepare());
            results.addAll(msgList);
            //反序
            Collections.reverse(results);
        } else {
            // For example, timestamp 500 and localSeqId 7 returns the newest limit rows sent
            // before 500 whose local_seq_id is not 7.
            List<ImGroupMsgInfo> msgList = dao.query(dao.queryBuilder().orderBy("msg_send_timestamp", false).limit((long) limit).where()
                    .lt("msg_send_timestamp", timestamp).and().ne("local_seq_id", localSeqId).prepare());
            results.addAll(msgList);
            //反序
            Collections.reverse(results);
        }
        result.data = results;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object obj) {
        List<ImGroupMsgInfo> list = (List<ImGroupMsgInfo>) obj;
        Logger2.c("ImDb", "queryHistoryGroupMsg success, table name = " + tableConfig.getTableName()+" list size="+list.size());
        // The list is passed on as built: oldest first, possibly empty.
        owner.notifyClients(IImDbClient.class, "queryHistoryGroupMsg", groupId, fromId, timestamp, list, null);
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.c("ImDb", "queryHistoryGroupMsg error, table name = " + tableConfig.getTableName());
        owner.notifyClients(IImDbClient.class, "queryHistoryGroupMsg", groupId, fromId, timestamp, null, err);
    }

}
