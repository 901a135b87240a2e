/*
 * Loads a page of at most 20 one-to-one messages whose msg_status is 48, newest first, turns it to
 * oldest-first and hands it to IImDbClient listeners as onQueryIm1v1MsgInfoListByIndex together
 * with the caller's index and timestamp. A timestamp of zero or less asks for the latest page, and
 * a positive one asks for the page sent strictly before it, so calling again with the oldest time
 * seen pages backwards.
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

final class Query1v1MsgByIndexTask extends DbTask {

    final ImDbService owner;
    final long timestamp;
    final Dao dao;
    final int index;
    final DatabaseTableConfig tableConfig;

    Query1v1MsgByIndexTask(ImDbService owner, long timestamp, Dao dao, int index, DatabaseTableConfig tableConfig) {
        super();
        this.owner = owner;
        this.timestamp = timestamp;
        this.dao = dao;
        this.index = index;
        this.tableConfig = tableConfig;
    }

    @Override
    public final void work() throws SQLException {
        List<Im1v1MsgInfo> ret = new LinkedList<Im1v1MsgInfo>();
        // No cursor: the newest 20 matching rows are taken.
        if(timestamp <= 0) {
            // 此处没有where eq login_uid = xxx
            List<Im1v1MsgInfo> results = dao.query(dao.queryBuilder().orderBy("msg_send_timestamp", false)
                    .limit(20L).where().eq("msg_status", 48).prepare());
            ret.addAll(results);
        }
        else {
            // 此处没有where eq login_uid = xxx
            List<Im1v1MsgInfo> results= dao.queryBuilder()
                    .limit(20L).orderBy("msg_send_timestamp", false).where().lt("msg_send_timestamp", timestamp)
                    .and().eq("msg_status", 48).query();
            ret.addAll(results);
        }
        // Both queries sort by send time descending, so reversing gives ascending order, e.g. rows
        // sent at 30, 20, 10 become 10, 20, 30.
        Collections.reverse(ret);
        result.data = ret;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object obj) {
        List<Im1v1MsgInfo> results = (List<Im1v1MsgInfo>) obj;
        owner.notifyClients(IImDbClient.class, "onQueryIm1v1MsgInfoListByIndex", index, timestamp, results, null);
        Logger2.c("ImDb", "query1v1Msg success, table name = " + tableConfig.getTableName());
    }

    @Override
    public final void onError(CoreError err) {
        // On failure the list is null and err is passed on, with the same index and timestamp so
        // listeners can match the reply to their request.
        owner.notifyClients(IImDbClient.class, "onQueryIm1v1MsgInfoListByIndex", index, timestamp, null, err);
        Logger2.c("ImDb", "query1v1Msg error, table name = " + tableConfig.getTableName());
    }

}
