/*
 * Database task that finds whom a user follows and loads their profile summaries. work first reads
 * User_FollowInfo rows whose followerId is the user and collects each row's followingId. It then
 * queries UserInfo for those ids, selecting five display columns. Either callback reports through
 * onQueryFollowings with the user id.
 */
package com.garvato.core.user;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class QueryFollowingsTask extends DbTask {

    @Override
    public final void onSuccess(Object paramObject) {
        List localList = (List)paramObject;
        int i = 0;
        if (localList != null)
            i = localList.size();
        Logger2.e(this, "queryFollowings userId " + this.userId + " succeeded num " + i);
        this.owner.notifyClients(IUserDbClient.class, "onQueryFollowings", Long.valueOf(this.userId), (List)paramObject, null);
    }

    @Override
    public final void onError(CoreError paramCoreError) {
        Logger2.a(this, "queryFollowings userId " + this.userId + " failed: " + paramCoreError.message, paramCoreError.cause, new Object[0]);
        this.owner.notifyClients(IUserDbClient.class, "onQueryFollowings", Long.valueOf(this.userId), null, paramCoreError);
    }

    @Override
    public final void work() throws SQLException {
        Dao localDao = this.owner.getDao(UserFollowInfo.class);
        Logger2.e(this, "queryFollowings userId " + this.userId);
        List localList1 = localDao.queryBuilder().where().eq("followerId", Long.valueOf(this.userId)).query();
        // With no matching rows the second query is skipped, which avoids an empty IN clause. In
        // that case result.data is not assigned here.
        if ((localList1 != null) && (localList1.size() > 0)) {
            ArrayList localArrayList = new ArrayList();
            Iterator localIterator = localList1.iterator();
            while (localIterator.hasNext()) {
            	UserFollowInfo localUserFollowInfo = (UserFollowInfo)localIterator.next();
                // Example: rows (followerId=7, followingId=3) and (followerId=7, followingId=9)
                // give the id list [3, 9].
                localArrayList.add(Long.valueOf(localUserFollowInfo.followingId));
            }
            Dao localDao2 = this.owner.getDao(UserInfo.class);
            QueryBuilder localQueryBuilder2 = localDao2.queryBuilder();
            localQueryBuilder2.where().in("userId", localArrayList);
            // As in QueryBasicUserInfoTask, only the display columns are loaded.
            localQueryBuilder2.selectColumns("nickName", "signature", "gender", "iconIndex", "iconUrl");
            this.result.data = localQueryBuilder2.query();
        }
        
    }

    final long userId;
final UserDbProvider owner;

    QueryFollowingsTask(UserDbProvider paramDbProvider , long paramLong ) {
        this.owner = paramDbProvider;
        this.userId = paramLong;
        
    }
}
