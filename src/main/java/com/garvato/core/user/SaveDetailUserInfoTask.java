/*
 * Database task that inserts or replaces a user's UserInfo row while keeping any flower count
 * already stored. Both callbacks only log; no client is notified.
 */
package com.garvato.core.user;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class SaveDetailUserInfoTask extends DbTask {

    @Override
    public final void work() throws SQLException {
        Dao localDao = this.owner.getDao(UserInfo.class);
        // The existing row is read first so its flowerNum wins over the incoming value. For
        // example, stored 12 and incoming 0 saves 12.
        UserInfo userInfo = (UserInfo)localDao.queryForId(this.userInfo.userId);
        // keep the stored flower count
        if(userInfo!=null)
        	this.userInfo.flowerNum = userInfo.flowerNum;
        // createOrUpdate inserts when no row has this userId and updates it otherwise. The
        // caller's object was already changed in place by the flowerNum copy.
        localDao.createOrUpdate(this.userInfo);
    }

    @Override
    public final void onSuccess(Object paramObject) {
        Logger2.e(this, "saveDetailUserInfo " + this.userInfo.nickName + " icon=" + this.userInfo.iconUrl + " succeeded");
    }

    @Override
    public final void onError(CoreError paramCoreError) {
        Logger2.a(this, "saveDetailUserInfo " + this.userInfo.nickName + " failed: " + paramCoreError.message, paramCoreError.cause, new Object[0]);
    }

    final UserInfo userInfo;
    final UserDbProvider owner;

    SaveDetailUserInfoTask(UserDbProvider paramDbProvider , UserInfo paramUserInfo ) {
        this.owner = paramDbProvider;
        this.userInfo = paramUserInfo;
        
    }
}
