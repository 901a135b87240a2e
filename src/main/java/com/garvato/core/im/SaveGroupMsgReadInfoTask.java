/*
 * Inserts or overwrites one ImGroupMsgReadInfo row, with the DAO looked up from owner when work
 * runs, and only logs the outcome.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class SaveGroupMsgReadInfoTask extends DbTask {

    final ImDbService owner;
    final ImGroupMsgReadInfo info;

    SaveGroupMsgReadInfoTask(ImDbService owner, ImGroupMsgReadInfo info) {
        super();
        this.owner = owner;
        this.info=info;
    }

    @Override
    public final void work() throws SQLException {
        Logger2.e("ImDb", "saveGroupMsgReadInfo");
        Dao dao=owner.getDao(ImGroupMsgReadInfo.class);
        // createOrUpdate keys on the entity id, so saving the same info twice still leaves one
        // row.
        dao.createOrUpdate(info);
    }

    @Override
    public final void onSuccess(Object obj) {
        Logger2.e("ImDb", "saveGroupMsgReadInfo succeeded: " + (info != null ? info.toString() : 0));
    }

    @Override
    public final void onError(CoreError err) {
        Logger2.e("ImDb", "saveGroupMsgReadInfo failed: " + err.message, err.cause);
    }

}
