package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class QueryUnreadUsersTask extends DbTask {

    QueryUnreadUsersTask(ImDbService databaseClient) {
        db = databaseClient;
    }

    @Override
    public final void work() throws SQLException {
        Logger2.info(db, "queryUnreadUsers");
        Dao<ConversationInfo, Long> dao = db.getDao(ConversationInfo.class);
        QueryBuilder<ConversationInfo, Long> builder = dao.queryBuilder();
        // This finds user conversations with at least one unread message, reading only the peerId
        // column.
        builder.where().eq("type", ConversationInfo$Type.User)
                .and().gt("unreadCount", 0);
        builder.selectColumns("peerId");
        List<ConversationInfo> list = builder.query();
        // When nothing matches, result.data stays unset, so onSuccess may receive null.
        if (list != null && list.size() > 0) {
            Set<Long> unReadSet = new HashSet<Long>();
            for (ConversationInfo info : list) {
                unReadSet.add(info.peerId);
            }
            // A Set drops repeated peer ids.
            result.data = unReadSet;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // A null set is logged as a count of 0 and passed on to clients as null.
        Set<Long> unreadSet = (Set<Long>) data;
        Logger2.info(db, "queryUnreadUsers succeeded: " + (unreadSet != null ? unreadSet.size() : 0));
        db.notifyClients(IImDbClient.class, "onQueryUnreadUsers",
                unreadSet, null);
    }

    @Override
    public final void onError(CoreError e) {
        Logger2.error(db, "queryUnreadUsers failed: " + e.message + ", " + e.cause);
        db.notifyClients(IImDbClient.class, "onQueryUnreadUsers",
                null, e);
    }

    final ImDbService db;

}
