/*
 * Database task that loads profile summaries for a list of user ids and reports them to database
 * clients. work runs the query and stores the rows in result.data. onSuccess and onError each
 * notify onQueryBasicUserInfo with the original id list plus either the rows or the error.
 */
package com.garvato.core.user;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

final class QueryBasicUserInfoTask extends DbTask {
    @Override
    public final void work() throws SQLException {
        Dao localDao = this.owner.getDao(UserInfo.class);
        Logger2.e(this, "queryBasicUserInfo number " + this.userIds.size());
        QueryBuilder localQueryBuilder = localDao.queryBuilder();
        // The ids feed an SQL IN clause. UserDbProvider drops null or empty lists, so this clause
        // always has at least one id.
        localQueryBuilder.where().in("userId", this.userIds);
        // Only these five columns are selected, so other UserInfo fields in the returned objects
        // are not loaded from the row.
        localQueryBuilder.selectColumns("nickName", "signature", "gender", "iconIndex", "iconUrl");
       
        this.result.data = localQueryBuilder.query();
    }

    @Override
    public final void onSuccess(Object paramObject) {
        Logger2.e(this, "queryBasicUserInfo number " + this.userIds.size() + " succeeded");
        this.owner.notifyClients(IUserDbClient.class, "onQueryBasicUserInfo", this.userIds, (List) paramObject, null);
    }

    @Override
    public final void onError(CoreError paramCoreError) {
        Logger2.a(this, "queryBasicUserInfo number " + this.userIds.size() + " failed: " + paramCoreError.message, paramCoreError.cause, new Object[0]);
        this.owner.notifyClients(IUserDbClient.class, "onQueryBasicUserInfo", this.userIds, null, paramCoreError);
    }

    /**
     * Kept so both callbacks can hand the requested ids back to clients.
     */
    final List userIds;
    final UserDbProvider owner;

    QueryBasicUserInfoTask(UserDbProvider paramDbProvider , List paramList ) {
        this.owner = paramDbProvider;
        this.userIds = paramList;
        
    }
}
