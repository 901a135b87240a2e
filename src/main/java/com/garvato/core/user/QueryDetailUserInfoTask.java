/*
 * Database task that loads one full UserInfo row by id. It reports the row or the error to
 * database clients through onQueryDetailUserInfo.
 */
package com.garvato.core.user;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class QueryDetailUserInfoTask extends DbTask {

    @Override
    public final void work() throws SQLException {
        Dao localDao = this.owner.getDao(UserInfo.class);
        Logger2.e(this, "queryDetailUserInfo userId " + this.userId);
        // queryForId returns null when no row has this id. onSuccess then passes null on with no
        // error, so clients must read null as "not stored".
        this.result.data = ((UserInfo)localDao.queryForId(Long.valueOf(this.userId)));
    }

    @Override
    public final void onSuccess(Object paramObject) {
        UserInfo localUserInfo = (UserInfo)paramObject;
        String str = null;
        // Guard so a missing row logs nickName = null instead of throwing.
        if (localUserInfo != null)
            str = localUserInfo.nickName;
        Logger2.e(this, "queryDetailUserInfo userId " + this.userId + " succeeded: nickName = " + str);
        this.owner.notifyClients(IUserDbClient.class, "onQueryDetailUserInfo", Long.valueOf(this.userId), localUserInfo, null);
    }

    @Override
    public final void onError(CoreError paramCoreError) {
        Logger2.a(this, "queryDetailUserInfo userId " + this.userId + " failed: " + paramCoreError.message, paramCoreError.cause, new Object[0]);
        this.owner.notifyClients(IUserDbClient.class, "onQueryDetailUserInfo", Long.valueOf(this.userId), null, paramCoreError);
    }

    final long userId;
    final UserDbProvider owner;

    QueryDetailUserInfoTask(UserDbProvider paramDbProvider , long paramLong ) {
        this.owner = paramDbProvider;
        this.userId = paramLong;
        
    }
}
