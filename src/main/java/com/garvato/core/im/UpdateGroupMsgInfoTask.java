/*
 * Runs a generic UPDATE on group message rows: whereValues become equality conditions joined by
 * AND, updateValues become the columns to set, and the changed-row count goes into result.data.
 * Map keys are used as column names. groupId only appears in the log lines.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class UpdateGroupMsgInfoTask extends DbTask {

    final ImDbService owner;
    final Dao dao;
    final Map whereValues;
    final Map updateValues;
    final DatabaseTableConfig tableConfig;
    final long groupId;

    UpdateGroupMsgInfoTask(ImDbService owner, Dao dao,
            Map whereValues,
            Map updateValues,
            DatabaseTableConfig tableConfig,
            long groupId) {
        super();
        this.owner = owner;
        this.dao = dao;
        this.whereValues=whereValues;
        this.updateValues = updateValues;
        this.tableConfig = tableConfig;
        this.groupId=groupId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void work() throws SQLException {
        UpdateBuilder<ImGroupMsgInfo, ?> ub = dao.updateBuilder();
        Where<ImGroupMsgInfo, ?> wh = ub.where();
        // and() goes only between terms, so the chain never ends on a dangling AND; e.g.
        // {send_uid: 5, local_seq_id: 9} gives send_uid = 5 AND local_seq_id = 9, in the map's key
        // order.
        for (Iterator itr = whereValues.keySet().iterator(); itr.hasNext();) {
            String key = (String) itr.next();
            wh.eq(key, whereValues.get(key));
            if (itr.hasNext()) wh.and();
        }

        // The SET loop runs only when CollectionUtils.isEmpty reports updateValues as non-empty.
        if (!CollectionUtils.isEmpty(updateValues)) {
            for (String key : (Set<String>) updateValues.keySet()) {
                ub.updateColumnValue(key, updateValues.get(key));
            }
        }
        // update returns how many rows matched and changed, 0 when none did.
        result.data = ub.update();
    }

    @Override
    public final void onSuccess(Object obj) {
        // The sendStatus label logs the whole updateValues map.
        Logger2.c("ImDb", "updateGroupMsgInfo success, table name = " + tableConfig.getTableName() + ", gid = " + groupId
        + ", sendStatus = " + updateValues);
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.i("ImDb", "updateGroupMsgInfo onFail, table name = " + tableConfig.getTableName() + ", gid = " + groupId
                + ", sendStatus = " + updateValues+"error = "+err.message);
    }

}
